/*
 * Fills the four view fields of a ServiceAccountSmallTitleHolder from its root view with required,
 * typed lookups, and clears them in unbind. No click listeners are attached, so unbind only nulls
 * fields.
 */
package com.norrenia.serviceaccounts.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;

public class ServiceAccountSmallTitleHolder_ViewBinding implements Unbinder {
  private ServiceAccountSmallTitleHolder target;

  @UiThread
  public ServiceAccountSmallTitleHolder_ViewBinding(ServiceAccountSmallTitleHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the message
    // names the field.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImage'", CircleImageView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mAccountName'", TextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.account_follow_count, "field 'mFollowCount'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAccountSmallTitleHolder target = this.target;
    // A second unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImage = null;
    target.mAccountName = null;
    target.mFollowCount = null;
    target.mFollow = null;
  }
}
