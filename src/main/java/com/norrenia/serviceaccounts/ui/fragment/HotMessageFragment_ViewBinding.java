/*
 * Binds HotMessageFragment's two @BindView fields to views under a source view and later clears
 * them. The constructor looks up each required id and fails if the id is missing or has the wrong
 * type. unbind nulls both fields and can succeed only once.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.view.PublishEditView;

public class HotMessageFragment_ViewBinding implements Unbinder {
  private HotMessageFragment target;

  @UiThread
  public HotMessageFragment_ViewBinding(HotMessageFragment target, View source) {
    this.target = target;

    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler, "field 'mContentRecyclerView'", RecyclerView.class);
    target.mPublishEditView = Utils.findRequiredViewAsType(source, R.id.publish_button, "field 'mPublishEditView'", PublishEditView.class);
  }

  @Override
  public void unbind() {
    HotMessageFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRecyclerView = null;
    target.mPublishEditView = null;
  }
}
