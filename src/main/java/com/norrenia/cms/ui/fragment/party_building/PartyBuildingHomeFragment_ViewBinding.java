/*
 * Binds the tab layout and custom pager of PartyBuildingHomeFragment by id, and nulls those fields
 * on unbind.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class PartyBuildingHomeFragment_ViewBinding implements Unbinder {
  private PartyBuildingHomeFragment target;

  @UiThread
  public PartyBuildingHomeFragment_ViewBinding(PartyBuildingHomeFragment target, View source) {
    this.target = target;

    // Both views are required; a missing or wrongly typed view fails binding with the field name
    // in the message.
    target.partyHomeTab = Utils.findRequiredViewAsType(source, R.id.party_home_tab, "field 'partyHomeTab'", TabLayout.class);
    target.partyHomePager = Utils.findRequiredViewAsType(source, R.id.party_home_pager, "field 'partyHomePager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PartyBuildingHomeFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyHomeTab = null;
    target.partyHomePager = null;
  }
}
