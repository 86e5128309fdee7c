/*
 * Looks up the five views of a ServiceAccountPinnedBar by id and stores them in its fields, then
 * clears them again in unbind. A lookup fails at once with the quoted field name if an id is
 * missing or has the wrong type. No click listeners are attached here, because the bar sets them
 * through its own setters.
 */
package com.norrenia.serviceaccounts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;

public class ServiceAccountPinnedBar_ViewBinding implements Unbinder {
  private ServiceAccountPinnedBar target;

  public ServiceAccountPinnedBar_ViewBinding(ServiceAccountPinnedBar target) {
    this(target, target);
  }

  @UiThread
  public ServiceAccountPinnedBar_ViewBinding(ServiceAccountPinnedBar target, View source) {
    this.target = target;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mBack'", ImageView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImage'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mUserName'", TextView.class);
    target.mFollowState = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollowState'", TextView.class);
    // The spacer is stored as a plain View, so no type check is applied to it.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAccountPinnedBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of running again.
    this.target = null;

    target.mBack = null;
    target.mHeadImage = null;
    target.mUserName = null;
    target.mFollowState = null;
    target.statusView = null;
  }
}
