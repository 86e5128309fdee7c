/*
 * Binds the search fragment's three views. The constructor finds each view by id in the source
 * view, checks its type, and assigns it to the fragment's field. unbind clears those fields and
 * the target reference.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPaikeFragment_ViewBinding implements Unbinder {
  private SearchPaikeFragment target;

  @UiThread
  public SearchPaikeFragment_ViewBinding(SearchPaikeFragment target, View source) {
    this.target = target;

    target.searchIndexRecycle = Utils.findRequiredViewAsType(source, R.id.search_index_recycle, "field 'searchIndexRecycle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.searchPaikeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.search_paike_empty_layout, "field 'searchPaikeEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchPaikeFragment target = this.target;
    // A second unbind call throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIndexRecycle = null;
    target.smartRefreshLayout = null;
    target.searchPaikeEmptyLayout = null;
  }
}
