/*
 * Binds the reply list's RecyclerView, refresh layout and empty-state layout from the inflated
 * view into the matching fields of a CommentsInfoListFragment. unbind nulls them again, and a
 * second unbind throws.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsInfoListFragment_ViewBinding implements Unbinder {
  private CommentsInfoListFragment target;

  /**
   * Every id must be present with the declared type, or Butter Knife's lookup throws with the
   * field's name in the message.
   */
  public CommentsInfoListFragment_ViewBinding(CommentsInfoListFragment target, View source) {
    this.target = target;

    target.commentsInfoListRecycler = Utils.findRequiredViewAsType(source, R.id.comments_info_list_recycler, "field 'commentsInfoListRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentsInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsInfoListRecycler = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;
  }
}
