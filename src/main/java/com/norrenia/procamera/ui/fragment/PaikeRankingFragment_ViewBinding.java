/*
 * Binds PaikeRankingFragment's view fields to the views with matching ids in an inflated layout,
 * and clears them again on unbind. The constructor looks up each id in the given source view and
 * assigns it to the target field as the declared type, keeping the target so unbind can reach it.
 * unbind drops the stored target first and then nulls every field it had set, so a second unbind
 * call finds no target and throws.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaikeRankingFragment_ViewBinding implements Unbinder {
  private PaikeRankingFragment target;

  /**
   * Each lookup names the field in its description string, which ButterKnife uses in the error
   * thrown when the id is missing or the view has another type, so every id here must exist in the
   * layout given as source.
   */
  public PaikeRankingFragment_ViewBinding(PaikeRankingFragment target, View source) {
    this.target = target;

    target.paikeRankingImg2 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_img2, "field 'paikeRankingImg2'", CircleImageView.class);
    target.paikeRankingName2 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_name2, "field 'paikeRankingName2'", TextView.class);
    target.paikeRankingZan2 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_zan2, "field 'paikeRankingZan2'", TextView.class);
    target.paikeRankingShare2 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_share2, "field 'paikeRankingShare2'", Button.class);
    target.paikeRankingImg1 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_img1, "field 'paikeRankingImg1'", CircleImageView.class);
    target.paikeRankingName1 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_name1, "field 'paikeRankingName1'", TextView.class);
    target.paikeRankingZan1 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_zan1, "field 'paikeRankingZan1'", TextView.class);
    target.paikeRankingShare1 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_share1, "field 'paikeRankingShare1'", Button.class);
    target.paikeRankingImg3 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_img3, "field 'paikeRankingImg3'", CircleImageView.class);
    target.paikeRankingName3 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_name3, "field 'paikeRankingName3'", TextView.class);
    target.paikeRankingZan3 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_zan3, "field 'paikeRankingZan3'", TextView.class);
    target.paikeRankingShare3 = Utils.findRequiredViewAsType(source, R.id.paike_ranking_share3, "field 'paikeRankingShare3'", Button.class);
    target.paikeRankingRecycler = Utils.findRequiredViewAsType(source, R.id.paike_ranking_recycler, "field 'paikeRankingRecycler'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.paikeRankingBack = Utils.findRequiredViewAsType(source, R.id.paike_ranking_back, "field 'paikeRankingBack'", ImageView.class);
    target.paikeRankingTitleRl = Utils.findRequiredViewAsType(source, R.id.paike_ranking_title_rl, "field 'paikeRankingTitleRl'", RelativeLayout.class);
    target.paikeRankingTitle = Utils.findRequiredViewAsType(source, R.id.paike_ranking_title, "field 'paikeRankingTitle'", TextView.class);
    target.paikeRankingHeaderLl = Utils.findRequiredViewAsType(source, R.id.paike_ranking_header_ll, "field 'paikeRankingHeaderLl'", LinearLayout.class);
    target.paikeRankingEmptyImg = Utils.findRequiredViewAsType(source, R.id.paike_ranking_empty_img, "field 'paikeRankingEmptyImg'", ImageView.class);
    target.paikeRankingEmptyLl = Utils.findRequiredViewAsType(source, R.id.paike_ranking_empty_ll, "field 'paikeRankingEmptyLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaikeRankingFragment target = this.target;
    // Clearing target before nulling the fields makes any later unbind fail here rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the fragment's view is gone; fragment
    // code that touches them after this gets null.
    target.paikeRankingImg2 = null;
    target.paikeRankingName2 = null;
    target.paikeRankingZan2 = null;
    target.paikeRankingShare2 = null;
    target.paikeRankingImg1 = null;
    target.paikeRankingName1 = null;
    target.paikeRankingZan1 = null;
    target.paikeRankingShare1 = null;
    target.paikeRankingImg3 = null;
    target.paikeRankingName3 = null;
    target.paikeRankingZan3 = null;
    target.paikeRankingShare3 = null;
    target.paikeRankingRecycler = null;
    target.nestedScrollView = null;
    target.smartRefreshLayout = null;
    target.paikeRankingBack = null;
    target.paikeRankingTitleRl = null;
    target.paikeRankingTitle = null;
    target.paikeRankingHeaderLl = null;
    target.paikeRankingEmptyImg = null;
    target.paikeRankingEmptyLl = null;
  }
}
