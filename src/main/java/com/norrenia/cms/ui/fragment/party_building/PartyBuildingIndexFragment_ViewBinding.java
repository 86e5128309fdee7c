/*
 * ButterKnife binding for PartyBuildingIndexFragment: the constructor looks up each of the nine
 * annotated views in the inflated layout and assigns it to the matching fragment field, and unbind
 * clears them again. Each lookup uses findRequiredViewAsType, which throws if the id is missing or
 * the view has another type, and names the field in the message.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;

public class PartyBuildingIndexFragment_ViewBinding implements Unbinder {
  private PartyBuildingIndexFragment target;

  /**
   * Runs on the UI thread when ButterKnife.bind is called; source is the root view passed there.
   */
  @UiThread
  public PartyBuildingIndexFragment_ViewBinding(PartyBuildingIndexFragment target, View source) {
    this.target = target;

    target.partyIndexIcon = Utils.findRequiredViewAsType(source, R.id.party_index_icon, "field 'partyIndexIcon'", CircleImageView.class);
    target.partyIndexName = Utils.findRequiredViewAsType(source, R.id.party_index_name, "field 'partyIndexName'", TextView.class);
    target.partyIndexPosition = Utils.findRequiredViewAsType(source, R.id.party_index_position, "field 'partyIndexPosition'", TextView.class);
    target.partyIndexResume = Utils.findRequiredViewAsType(source, R.id.party_index_resume, "field 'partyIndexResume'", TextView.class);
    target.partyImgResume = Utils.findRequiredViewAsType(source, R.id.party_img_resume, "field 'partyImgResume'", ImageView.class);
    target.partyTextResume = Utils.findRequiredViewAsType(source, R.id.party_text_resume, "field 'partyTextResume'", LinearLayout.class);
    target.pagerFrag = Utils.findRequiredViewAsType(source, R.id.pager_frag, "field 'pagerFrag'", ViewPager.class);
    target.idTabStrip = Utils.findRequiredViewAsType(source, R.id.id_tab_strip, "field 'idTabStrip'", PagerSlidingTabStrip.class);
    target.partyIndexResumeRl = Utils.findRequiredViewAsType(source, R.id.party_index_resume_rl, "field 'partyIndexResumeRl'", RelativeLayout.class);
  }

  /**
   * Works only once: target is cleared before the fields, so a second call throws
   * IllegalStateException without touching the fragment. Subclasses that override it must call
   * this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PartyBuildingIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyIndexIcon = null;
    target.partyIndexName = null;
    target.partyIndexPosition = null;
    target.partyIndexResume = null;
    target.partyImgResume = null;
    target.partyTextResume = null;
    target.pagerFrag = null;
    target.idTabStrip = null;
    target.partyIndexResumeRl = null;
  }
}
