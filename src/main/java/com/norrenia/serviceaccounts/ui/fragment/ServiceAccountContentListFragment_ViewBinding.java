/*
 * Connects the fragment's view fields to its inflated layout. The constructor looks up six views
 * by id inside source and stores them on the target, and unbind clears those fields again. The
 * target is held only between the two calls.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.view.PublishEditView;
import com.norrenia.serviceaccounts.view.ServiceAccountPinnedBar;
import com.norrenia.serviceaccounts.view.TitleBar;
import com.google.android.material.appbar.AppBarLayout;

public class ServiceAccountContentListFragment_ViewBinding implements Unbinder {
  private ServiceAccountContentListFragment target;

  @UiThread
  public ServiceAccountContentListFragment_ViewBinding(ServiceAccountContentListFragment target,
      View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws if the id is missing or the view has a
    // different type, and uses the quoted field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", ServiceAccountPinnedBar.class);
    // mContentHeader is bound as a plain View, so no type check applies to it.
    target.mContentHeader = Utils.findRequiredView(source, R.id.content_header, "field 'mContentHeader'");
    target.mPublishEditView = Utils.findRequiredViewAsType(source, R.id.publish_button, "field 'mPublishEditView'", PublishEditView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAccountContentListFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mAppBarLayout = null;
    target.mTopTitle = null;
    target.mContentHeader = null;
    target.mPublishEditView = null;
    target.mTitleBar = null;
  }
}
