/*
 * Connects SearchCmsListFragment to its layout. The constructor finds the result RecyclerView and
 * the SmartRefreshLayout in the root view and assigns them to the fragment, and unbind sets both
 * fields back to null.
 */
package com.norrenia.cms.ui.fragment.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCmsListFragment_ViewBinding implements Unbinder {
  private SearchCmsListFragment target;

  @UiThread
  public SearchCmsListFragment_ViewBinding(SearchCmsListFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type, with the field name
    // in the message.
    target.searchCmsList = Utils.findRequiredViewAsType(source, R.id.search_cms_list, "field 'searchCmsList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchCmsListFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than clearing the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCmsList = null;
    target.smartRefreshLayout = null;
  }
}
