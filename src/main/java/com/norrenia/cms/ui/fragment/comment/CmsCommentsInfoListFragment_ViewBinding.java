/*
 * Binds the three views of the reply-list layout into CmsCommentsInfoListFragment's fields and
 * clears them on unbind. The constructor throws if an id is missing or has another type. A second
 * unbind throws because target is already null.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CmsCommentsInfoListFragment_ViewBinding implements Unbinder {
  private CmsCommentsInfoListFragment target;

  public CmsCommentsInfoListFragment_ViewBinding(CmsCommentsInfoListFragment target,
      View source) {
    this.target = target;

    // Each id must resolve under source to the listed type, otherwise the exception names the
    // quoted field.
    target.commentsInfoListRecycler = Utils.findRequiredViewAsType(source, R.id.comments_info_list_recycler, "field 'commentsInfoListRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CmsCommentsInfoListFragment target = this.target;
    // Prevents a second unbind from passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentsInfoListRecycler = null;
    target.smartRefreshLayout = null;
    target.emptyLayout = null;
  }
}
