/*
 * Connects CollectionPaikeFragment's grid, refresh layout and empty view to views found by id, and
 * clears these references on unbind.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionPaikeFragment_ViewBinding implements Unbinder {
  private CollectionPaikeFragment target;

  public CollectionPaikeFragment_ViewBinding(CollectionPaikeFragment target, View source) {
    this.target = target;

    target.collectionIndexRecycle = Utils.findRequiredViewAsType(source, R.id.collection_index_recycle, "field 'collectionIndexRecycle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The empty view is looked up as a plain View, so a view of any type with this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CollectionPaikeFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionIndexRecycle = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
  }
}
