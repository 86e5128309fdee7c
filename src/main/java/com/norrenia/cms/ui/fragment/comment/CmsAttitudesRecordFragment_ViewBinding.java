/*
 * Binds the three views of CmsAttitudesRecordFragment from its layout into the fragment's fields,
 * and clears those fields again on unbind.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CmsAttitudesRecordFragment_ViewBinding implements Unbinder {
  private CmsAttitudesRecordFragment target;

  @UiThread
  public CmsAttitudesRecordFragment_ViewBinding(CmsAttitudesRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in its message.
    target.attitudesRecordsList = Utils.findRequiredViewAsType(source, R.id.attitudes_records_list, "field 'attitudesRecordsList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commentsEmptyLl = Utils.findRequiredViewAsType(source, R.id.comments_empty_ll, "field 'commentsEmptyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CmsAttitudesRecordFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attitudesRecordsList = null;
    target.smartRefreshLayout = null;
    target.commentsEmptyLl = null;
  }
}
