/*
 * Connects a fragment's view fields to the views in its inflated layout, and later detaches them.
 * The constructor searches a root view for each layout id and stores the typed result in the
 * matching field of the fragment. unbind resets all those fields to null and marks the binding as
 * spent. The constructor must run first; unbind may then run only once, and a second call throws.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.FlowLayout;
import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One instance serves one fragment and one layout. It keeps the fragment only so unbind can reach
 * it later.
 */
public class PaikeActInfoFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. It is non-null from construction until unbind,
   * and null afterwards; unbind checks it for null to detect a repeat call.
   */
  private PaikeActInfoFragment target;

  /**
   * Fields are filled in the order written. Each call to findRequiredViewAsType looks up an id
   * inside source and casts the view to the given class. If a view is missing or has another type,
   * construction stops with an exception naming the field, and the fields set before it stay set.
   */
  public PaikeActInfoFragment_ViewBinding(PaikeActInfoFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message when this lookup fails. It does not affect
    // which view is found.
    target.paikeInfoTitleImg = Utils.findRequiredViewAsType(source, R.id.paike_info_title_img, "field 'paikeInfoTitleImg'", ImageView.class);
    target.paikeInfoState = Utils.findRequiredViewAsType(source, R.id.paike_info_state, "field 'paikeInfoState'", ImageView.class);
    // The lookup checks against the project's FlowLayout class, so the layout must declare this id
    // with that widget or a subclass of it.
    target.paikeInfoFlow = Utils.findRequiredViewAsType(source, R.id.paike_info_flow, "field 'paikeInfoFlow'", FlowLayout.class);
    target.paikeInfoCanyu = Utils.findRequiredViewAsType(source, R.id.paike_info_canyu, "field 'paikeInfoCanyu'", TextView.class);
    target.paikeInfoCheckMore = Utils.findRequiredViewAsType(source, R.id.paike_info_check_more, "field 'paikeInfoCheckMore'", TextView.class);
    target.paikeInfoTotalVideo = Utils.findRequiredViewAsType(source, R.id.paike_info_total_video, "field 'paikeInfoTotalVideo'", TextView.class);
    target.paikeInfoTotalPlay = Utils.findRequiredViewAsType(source, R.id.paike_info_total_play, "field 'paikeInfoTotalPlay'", TextView.class);
    target.paikeInfoBrowse = Utils.findRequiredViewAsType(source, R.id.paike_info_browse, "field 'paikeInfoBrowse'", TextView.class);
    target.paikeInfoIntro = Utils.findRequiredViewAsType(source, R.id.paike_info_intro, "field 'paikeInfoIntro'", TextView.class);
    target.paikeInfoZuixinTxt = Utils.findRequiredViewAsType(source, R.id.paike_info_zuixin_txt, "field 'paikeInfoZuixinTxt'", TextView.class);
    target.paikeInfoZuixinImg = Utils.findRequiredViewAsType(source, R.id.paike_info_zuixin_img, "field 'paikeInfoZuixinImg'", ImageView.class);
    target.paikeInfoZuixinLl = Utils.findRequiredViewAsType(source, R.id.paike_info_zuixin_ll, "field 'paikeInfoZuixinLl'", LinearLayout.class);
    target.paikeInfoPaimingTxt = Utils.findRequiredViewAsType(source, R.id.paike_info_paiming_txt, "field 'paikeInfoPaimingTxt'", TextView.class);
    target.paikeInfoPaimingImg = Utils.findRequiredViewAsType(source, R.id.paike_info_paiming_img, "field 'paikeInfoPaimingImg'", ImageView.class);
    target.paikeInfoPaimingLl = Utils.findRequiredViewAsType(source, R.id.paike_info_paiming_ll, "field 'paikeInfoPaimingLl'", LinearLayout.class);
    // Here begin three parallel groups of seven views, suffixed 1, 2 and 3. Each group has a
    // background image, a tank image, a flag image, three text views and the RelativeLayout that
    // holds them. Adding a fourth group means adding seven lines here and seven resets in unbind.
    target.paikeInfoBgImg1 = Utils.findRequiredViewAsType(source, R.id.paike_info_bg_img1, "field 'paikeInfoBgImg1'", ImageView.class);
    target.paikeTankImg1 = Utils.findRequiredViewAsType(source, R.id.paike_tank_img1, "field 'paikeTankImg1'", ImageView.class);
    target.paikeTankFlag1 = Utils.findRequiredViewAsType(source, R.id.paike_tank_flag1, "field 'paikeTankFlag1'", ImageView.class);
    target.paikeInfoText1 = Utils.findRequiredViewAsType(source, R.id.paike_info_text1, "field 'paikeInfoText1'", TextView.class);
    target.paikeInfoPlay1 = Utils.findRequiredViewAsType(source, R.id.paike_info_play1, "field 'paikeInfoPlay1'", TextView.class);
    target.paikeInfoZan1 = Utils.findRequiredViewAsType(source, R.id.paike_info_zan1, "field 'paikeInfoZan1'", TextView.class);
    target.paikeInfoRl1 = Utils.findRequiredViewAsType(source, R.id.paike_info_rl1, "field 'paikeInfoRl1'", RelativeLayout.class);
    target.paikeInfoBgImg2 = Utils.findRequiredViewAsType(source, R.id.paike_info_bg_img2, "field 'paikeInfoBgImg2'", ImageView.class);
    target.paikeTankImg2 = Utils.findRequiredViewAsType(source, R.id.paike_tank_img2, "field 'paikeTankImg2'", ImageView.class);
    target.paikeTankFlag2 = Utils.findRequiredViewAsType(source, R.id.paike_tank_flag2, "field 'paikeTankFlag2'", ImageView.class);
    target.paikeInfoText2 = Utils.findRequiredViewAsType(source, R.id.paike_info_text2, "field 'paikeInfoText2'", TextView.class);
    target.paikeInfoPlay2 = Utils.findRequiredViewAsType(source, R.id.paike_info_play2, "field 'paikeInfoPlay2'", TextView.class);
    target.paikeInfoZan2 = Utils.findRequiredViewAsType(source, R.id.paike_info_zan2, "field 'paikeInfoZan2'", TextView.class);
    target.paikeInfoRl2 = Utils.findRequiredViewAsType(source, R.id.paike_info_rl2, "field 'paikeInfoRl2'", RelativeLayout.class);
    target.paikeInfoBgImg3 = Utils.findRequiredViewAsType(source, R.id.paike_info_bg_img3, "field 'paikeInfoBgImg3'", ImageView.class);
    target.paikeTankImg3 = Utils.findRequiredViewAsType(source, R.id.paike_tank_img3, "field 'paikeTankImg3'", ImageView.class);
    target.paikeTankFlag3 = Utils.findRequiredViewAsType(source, R.id.paike_tank_flag3, "field 'paikeTankFlag3'", ImageView.class);
    target.paikeInfoText3 = Utils.findRequiredViewAsType(source, R.id.paike_info_text3, "field 'paikeInfoText3'", TextView.class);
    target.paikeInfoPlay3 = Utils.findRequiredViewAsType(source, R.id.paike_info_play3, "field 'paikeInfoPlay3'", TextView.class);
    target.paikeInfoZan3 = Utils.findRequiredViewAsType(source, R.id.paike_info_zan3, "field 'paikeInfoZan3'", TextView.class);
    target.paikeInfoRl3 = Utils.findRequiredViewAsType(source, R.id.paike_info_rl3, "field 'paikeInfoRl3'", RelativeLayout.class);
    // The ranking layouts are bound 2 before 1. Order does not matter here, because each lookup
    // depends only on source and its own id.
    target.paikeRankingLl2 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_ll2, "field 'paikeRankingLl2'", LinearLayout.class);
    target.paikeRankingLl1 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_ll1, "field 'paikeRankingLl1'", LinearLayout.class);
    // Only the RecyclerView reference is stored here. Its adapter and layout manager are left to
    // the fragment.
    target.paikeInfoRecycler = Utils.findRequiredViewAsType(source, R.id.paike_info_recycler, "field 'paikeInfoRecycler'", RecyclerView.class);
    // The SmartRefreshLayout is bound like any other view. The fragment attaches its refresh
    // behaviour after binding completes.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.paikeInfoBack = Utils.findRequiredViewAsType(source, R.id.paike_info_back, "field 'paikeInfoBack'", ImageView.class);
    target.paikeInfoImageButton = Utils.findRequiredViewAsType(source, R.id.paike_info_image_button, "field 'paikeInfoImageButton'", ImageView.class);
    // These two empty-state views are always bound, even if the fragment keeps them hidden.
    // Removing them from the layout would make construction throw.
    target.paikeInfoEmptyImg = Utils.findRequiredViewAsType(source, R.id.paike_info_empty_img, "field 'paikeInfoEmptyImg'", ImageView.class);
    target.paikeInfoEmptyLl = Utils.findRequiredViewAsType(source, R.id.paike_info_empty_ll, "field 'paikeInfoEmptyLl'", LinearLayout.class);
  }

  /**
   * Releases the fragment's hold on its views so they can be freed after the fragment's view
   * hierarchy goes away.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local variable so the field can be cleared before the views are
    // nulled through the local.
    PaikeActInfoFragment target = this.target;
    // A second call, or a call after a failed clear, throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields. This marks the binding as spent even if a
    // later assignment were to fail.
    this.target = null;

    // Each field the constructor assigned is reset here, in the same order. A field added to the
    // constructor but not here would keep its view referenced after unbinding.
    target.paikeInfoTitleImg = null;
    target.paikeInfoState = null;
    target.paikeInfoFlow = null;
    target.paikeInfoCanyu = null;
    target.paikeInfoCheckMore = null;
    target.paikeInfoTotalVideo = null;
    target.paikeInfoTotalPlay = null;
    target.paikeInfoBrowse = null;
    target.paikeInfoIntro = null;
    target.paikeInfoZuixinTxt = null;
    target.paikeInfoZuixinImg = null;
    target.paikeInfoZuixinLl = null;
    target.paikeInfoPaimingTxt = null;
    target.paikeInfoPaimingImg = null;
    target.paikeInfoPaimingLl = null;
    // The three numbered groups are cleared in the same seven-field pattern used when they were
    // bound.
    target.paikeInfoBgImg1 = null;
    target.paikeTankImg1 = null;
    target.paikeTankFlag1 = null;
    target.paikeInfoText1 = null;
    target.paikeInfoPlay1 = null;
    target.paikeInfoZan1 = null;
    target.paikeInfoRl1 = null;
    target.paikeInfoBgImg2 = null;
    target.paikeTankImg2 = null;
    target.paikeTankFlag2 = null;
    target.paikeInfoText2 = null;
    target.paikeInfoPlay2 = null;
    target.paikeInfoZan2 = null;
    target.paikeInfoRl2 = null;
    target.paikeInfoBgImg3 = null;
    target.paikeTankImg3 = null;
    target.paikeTankFlag3 = null;
    target.paikeInfoText3 = null;
    target.paikeInfoPlay3 = null;
    target.paikeInfoZan3 = null;
    target.paikeInfoRl3 = null;
    target.paikeRankingLl2 = null;
    target.paikeRankingLl1 = null;
    target.paikeInfoRecycler = null;
    target.smartRefreshLayout = null;
    target.paikeInfoBack = null;
    target.paikeInfoImageButton = null;
    target.paikeInfoEmptyImg = null;
    // This is the last reset. After it, the fragment holds no reference to any bound view, and
    // this binding holds no fragment.
    target.paikeInfoEmptyLl = null;
  }
}
