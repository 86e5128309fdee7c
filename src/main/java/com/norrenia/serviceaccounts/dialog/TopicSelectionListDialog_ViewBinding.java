/*
 * Binds TopicSelectionListDialog's title, close button, list, refresh layout and background views
 * from an inflated layout. Clicks on the close button and the background go to onViewClicked,
 * which dismisses the dialog. The two clickable views are stored so that unbind can remove their
 * listeners before clearing every bound field.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicSelectionListDialog_ViewBinding implements Unbinder {
  private TopicSelectionListDialog target;

  private View closeView;

  private View viewBgView;

  @UiThread
  public TopicSelectionListDialog_ViewBinding(final TopicSelectionListDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if its id is missing, so the
    // layout must contain all five ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    // viewBg is a plain View, so no cast is needed.
    target.viewBg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSelectionListDialog target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.close = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.viewBg = null;

    // Removing the listeners stops the views from keeping the dialog reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
