/*
 * Finds the seven views NestContentListActivity needs by id under a root view and assigns them to
 * the activity's fields. The lookup throws for a missing or wrongly typed view. unbind nulls the
 * fields again and can run only once. No listeners are attached here, because the activity wires
 * its own in initView.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.view.PublishEditView;
import com.norrenia.serviceaccounts.view.ServiceAccountPinnedBar;
import com.norrenia.serviceaccounts.view.TitleBar;
import com.google.android.material.appbar.AppBarLayout;

public class NestContentListActivity_ViewBinding implements Unbinder {
  private NestContentListActivity target;

  public NestContentListActivity_ViewBinding(NestContentListActivity target) {
    // The decor view is the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NestContentListActivity_ViewBinding(NestContentListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", ServiceAccountPinnedBar.class);
    // contentHeader is bound as a plain View with no type check, since the activity only passes it
    // to ServiceAccountTitleHolder.
    target.contentHeader = Utils.findRequiredView(source, R.id.content_header, "field 'contentHeader'");
    target.publishButton = Utils.findRequiredViewAsType(source, R.id.publish_button, "field 'publishButton'", PublishEditView.class);
  }

  @Override
  public void unbind() {
    NestContentListActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.appbarLayout = null;
    target.pagerContent = null;
    target.tabLayout = null;
    target.topTitle = null;
    target.contentHeader = null;
    target.publishButton = null;
  }
}
