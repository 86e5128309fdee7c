/*
 * Binds PartyBuildingRankingListFragment's RecyclerView and SmartRefreshLayout by resource id,
 * failing if either view is missing or of the wrong type. unbind nulls both fields again.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyBuildingRankingListFragment_ViewBinding implements Unbinder {
  private PartyBuildingRankingListFragment target;

  public PartyBuildingRankingListFragment_ViewBinding(PartyBuildingRankingListFragment target,
      View source) {
    this.target = target;

    target.partyRankingList = Utils.findRequiredViewAsType(source, R.id.party_ranking_list, "field 'partyRankingList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartyBuildingRankingListFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyRankingList = null;
    target.smartRefreshLayout = null;
  }
}
