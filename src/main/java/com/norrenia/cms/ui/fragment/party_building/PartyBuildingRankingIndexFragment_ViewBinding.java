/*
 * Binds PartyBuildingRankingIndexFragment's tab strip and pager by resource id, failing if either
 * view is missing or of the wrong type. unbind nulls both fields again.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.google.android.material.tabs.TabLayout;

public class PartyBuildingRankingIndexFragment_ViewBinding implements Unbinder {
  private PartyBuildingRankingIndexFragment target;

  public PartyBuildingRankingIndexFragment_ViewBinding(PartyBuildingRankingIndexFragment target,
      View source) {
    this.target = target;

    target.partyRankingTab = Utils.findRequiredViewAsType(source, R.id.party_ranking_tab, "field 'partyRankingTab'", TabLayout.class);
    target.partyRankingPager = Utils.findRequiredViewAsType(source, R.id.party_ranking_pager, "field 'partyRankingPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PartyBuildingRankingIndexFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyRankingTab = null;
    target.partyRankingPager = null;
  }
}
