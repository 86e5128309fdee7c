/*
 * Connects LinYiTvFragment's six view fields to the views in a given layout. The constructor looks
 * up each view by id and casts it to the field's type. unbind clears those fields and the stored
 * fragment so the views can be released. A binding can be unbound once.
 */
package com.norrenia.cms.ui.fragment.tv.linyi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.google.android.material.tabs.TabLayout;

public class LinYiTvFragment_ViewBinding implements Unbinder {
  private LinYiTvFragment target;

  @UiThread
  public LinYiTvFragment_ViewBinding(LinYiTvFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    target.liveYvPlayBtn = Utils.findRequiredViewAsType(source, R.id.live_yv_play_btn, "field 'liveYvPlayBtn'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinYiTvFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoContainer = null;
    target.liveYvPlayBtn = null;
    target.textName = null;
    target.recyclerContent = null;
    target.tabLayout = null;
    target.pagerContent = null;
  }
}
