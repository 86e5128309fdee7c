/*
 * Binds the views of a ServiceAccountItem to its fields and wires the follow button to the item's
 * onClick; unbind reverses this. Each lookup fails with the quoted field description if the id is
 * missing or the view has another type. unbind may run only once, because it clears target and a
 * second call finds it null and throws.
 */
package com.norrenia.serviceaccounts.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;

public class ServiceAccountItem_ViewBinding implements Unbinder {
  private ServiceAccountItem target;

  /**
   * Kept so unbind can detach the click listener after the item's fields have been nulled.
   */
  private View followView;
  public ServiceAccountItem_ViewBinding(ServiceAccountItem target) {
    // Uses the item itself as the root to search for child views.
    this(target, target);
  }

  @UiThread
  public ServiceAccountItem_ViewBinding(final ServiceAccountItem target, View source) {
    this.target = target;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'mIcon'", CircleImageView.class);
    target.mMark = Utils.findRequiredViewAsType(source, R.id.item_mark, "field 'mMark'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mType'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
    followView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap on
    // follow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUpdateCount = Utils.findRequiredViewAsType(source, R.id.item_count, "field 'mUpdateCount'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAccountItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the null check above.
    this.target = null;

    target.mIcon = null;
    target.mMark = null;
    target.mType = null;
    target.mFollow = null;
    target.mUpdateCount = null;
    target.itemContainer = null;

    // Detaching the listener releases the anonymous class that holds a reference to the item.
    followView.setOnClickListener(null);
    followView = null;
  }
}
