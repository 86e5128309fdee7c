/*
 * Binds PublishSelectionListDialog's close button, title and list views from an inflated layout,
 * sends close-button clicks to the dialog's onClick, and releases them in unbind. Only the close
 * view gets a listener, so it alone is stored for removal.
 */
package com.norrenia.serviceaccounts.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class PublishSelectionListDialog_ViewBinding implements Unbinder {
  private PublishSelectionListDialog target;

  private View closeView;

  @UiThread
  public PublishSelectionListDialog_ViewBinding(final PublishSelectionListDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and list views get no listener, so each is looked up and cast in one step and is
    // not kept in this binding.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSelectionListDialog target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTitle = null;
    target.mRecyclerView = null;

    // Clearing the listener drops the link from the view back to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
