/*
 * Binds each annotated view field of the fragment to its view in the inflated layout, and clears
 * the fields again on unbind. The constructor looks up every id in source and casts it to the
 * field's type; a missing view or a wrong type fails, with a message naming the field. The binding
 * keeps the fragment in target until unbind, which may run only once, so the fields are usable
 * from construction until that single call.
 */
package com.norrenia.cms.audio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.zoom.ZoomHeaderCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class AudioInfoTablayoutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private AudioInfoTablayoutFragment target;

  public AudioInfoTablayoutFragment_ViewBinding(AudioInfoTablayoutFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the error raised when the id is absent or the
    // type does not match.
    target.tabFrag = Utils.findRequiredViewAsType(source, R.id.tab_frag, "field 'tabFrag'", TabLayout.class);
    target.scrollSnapView = Utils.findRequiredViewAsType(source, R.id.scroll_snap_view, "field 'scrollSnapView'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", ZoomHeaderCoordinatorLayout.class);
    target.audioInfoTabTitle = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_title, "field 'audioInfoTabTitle'", TextView.class);
    target.toolBarLayout = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'toolBarLayout'", CollapsingToolbarLayout.class);
    target.audioInfoTabStopRl = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_stop_rl, "field 'audioInfoTabStopRl'", RelativeLayout.class);
    target.audioInfoTabStopBg = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_stop_bg, "field 'audioInfoTabStopBg'", RelativeLayout.class);
    target.audioInfoTabHeaderTitle = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_header_title, "field 'audioInfoTabHeaderTitle'", TextView.class);
    target.audioInfoTabBack = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_back, "field 'audioInfoTabBack'", ImageView.class);
    target.audioInfoTabFlagImg = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_flag_img, "field 'audioInfoTabFlagImg'", ImageView.class);
    target.audioInfoTabFlagTxt = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_flag_txt, "field 'audioInfoTabFlagTxt'", TextView.class);
    target.audioInfoTabFlag = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_flag, "field 'audioInfoTabFlag'", LinearLayout.class);
    target.audioInfoTabAuthor = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_author, "field 'audioInfoTabAuthor'", TextView.class);
    target.audioInfoTabShare = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_share, "field 'audioInfoTabShare'", LinearLayout.class);
    target.audioInfoTabIcon = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_icon, "field 'audioInfoTabIcon'", QMUIRadiusImageView2.class);
    target.audioInfoTabBlur = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_blur, "field 'audioInfoTabBlur'", ImageView.class);
    target.audioInfoTabBlurTitle = Utils.findRequiredViewAsType(source, R.id.audio_info_tab_blur_title, "field 'audioInfoTabBlurTitle'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioInfoTablayoutFragment target = this.target;
    // A second unbind throws rather than silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment even as its fields
    // are reset.
    this.target = null;

    // Dropping these references lets the views be released after the fragment's view is gone;
    // fragment code that touches these fields after this point sees null.
    target.tabFrag = null;
    target.scrollSnapView = null;
    target.appbar = null;
    target.pager = null;
    target.mainContent = null;
    target.audioInfoTabTitle = null;
    target.toolBarLayout = null;
    target.audioInfoTabStopRl = null;
    target.audioInfoTabStopBg = null;
    target.audioInfoTabHeaderTitle = null;
    target.audioInfoTabBack = null;
    target.audioInfoTabFlagImg = null;
    target.audioInfoTabFlagTxt = null;
    target.audioInfoTabFlag = null;
    target.audioInfoTabAuthor = null;
    target.audioInfoTabShare = null;
    target.audioInfoTabIcon = null;
    target.audioInfoTabBlur = null;
    target.audioInfoTabBlurTitle = null;
  }
}
