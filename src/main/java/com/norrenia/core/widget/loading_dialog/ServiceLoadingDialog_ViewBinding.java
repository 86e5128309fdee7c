/*
 * Binds and later clears the imageLoad view of a ServiceLoadingDialog, keeping the target so
 * unbind can run exactly once.
 */
package com.norrenia.core.widget.loading_dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.R;

public class ServiceLoadingDialog_ViewBinding implements Unbinder {
  private ServiceLoadingDialog target;

  public ServiceLoadingDialog_ViewBinding(ServiceLoadingDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks image_load or that view is not an ImageView.
    target.imageLoad = Utils.findRequiredViewAsType(source, R.id.image_load, "field 'imageLoad'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceLoadingDialog target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoad = null;
  }
}
