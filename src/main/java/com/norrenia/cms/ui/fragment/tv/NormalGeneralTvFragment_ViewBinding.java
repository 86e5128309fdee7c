/*
 * Binds the eight views named by the fragment's @BindView fields: it looks up each id in the
 * inflated layout, casts the view to the field's type, and clears all eight again on unbind.
 * findRequiredViewAsType fails when an id is missing or the view has another type, so the layout
 * must contain every one of these ids.
 */
package com.norrenia.cms.ui.fragment.tv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class NormalGeneralTvFragment_ViewBinding implements Unbinder {
  private NormalGeneralTvFragment target;

  @UiThread
  public NormalGeneralTvFragment_ViewBinding(NormalGeneralTvFragment target, View source) {
    this.target = target;

    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
    target.liveYvPlayBtn = Utils.findRequiredViewAsType(source, R.id.live_yv_play_btn, "field 'liveYvPlayBtn'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.pager_content, "field 'pagerContent'", ViewPager.class);
    target.titleRecyclerContentLl = Utils.findRequiredViewAsType(source, R.id.title_recycler_content_ll, "field 'titleRecyclerContentLl'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    NormalGeneralTvFragment target = this.target;
    // Unbinding is allowed only once: the first call sets target to null before clearing the
    // fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all eight view fields of the fragment are null, and any code that touches them,
    // such as the replay-button updates in killPlayer, would hit null.
    target.videoContainer = null;
    target.liveYvPlayBtn = null;
    target.textName = null;
    target.recyclerContent = null;
    target.tabLayout = null;
    target.pagerContent = null;
    target.titleRecyclerContentLl = null;
    target.appBar = null;
  }
}
