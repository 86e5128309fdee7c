/*
 * Connects the list fragment's recycler and refresh layout to its inflated views and clears them
 * on unbind. Each lookup throws if the view is missing or has another type, and a second unbind
 * throws because target is already null.
 */
package com.norrenia.cms.ui.fragment.revelation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRevelationListFragment_ViewBinding implements Unbinder {
  private MyRevelationListFragment target;

  public MyRevelationListFragment_ViewBinding(MyRevelationListFragment target, View source) {
    this.target = target;

    target.myCommentsRecycler = Utils.findRequiredViewAsType(source, R.id.my_comments_recycler, "field 'myCommentsRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRevelationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCommentsRecycler = null;
    target.smartRefreshLayout = null;
  }
}
