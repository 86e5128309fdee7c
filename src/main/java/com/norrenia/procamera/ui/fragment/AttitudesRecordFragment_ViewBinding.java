/*
 * Connects the three view fields of AttitudesRecordFragment to views found by id in the given root
 * view, and clears them again on unbind.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttitudesRecordFragment_ViewBinding implements Unbinder {
  private AttitudesRecordFragment target;

  public AttitudesRecordFragment_ViewBinding(AttitudesRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // that drops one of these views fails here.
    target.attitudesRecordsList = Utils.findRequiredViewAsType(source, R.id.attitudes_records_list, "field 'attitudesRecordsList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commentsEmptyLl = Utils.findRequiredViewAsType(source, R.id.comments_empty_ll, "field 'commentsEmptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttitudesRecordFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attitudesRecordsList = null;
    target.smartRefreshLayout = null;
    target.commentsEmptyLl = null;
  }
}
