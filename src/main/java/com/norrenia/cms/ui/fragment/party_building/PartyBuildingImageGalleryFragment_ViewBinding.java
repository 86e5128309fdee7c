/*
 * Binds each view field of the fragment to the view with the matching id under the root view, and
 * clears those fields again on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, so a layout that lacks any of the seven ids fails at bind time instead of later.
 * unbind drops the target reference before clearing the fields, so a second call throws instead of
 * clearing twice.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyBuildingImageGalleryFragment_ViewBinding implements Unbinder {

  private PartyBuildingImageGalleryFragment target;

  public PartyBuildingImageGalleryFragment_ViewBinding(PartyBuildingImageGalleryFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // the wrong type.
    target.partyImageGalleryName1 = Utils.findRequiredViewAsType(source, R.id.party_image_gallery_name1, "field 'partyImageGalleryName1'", TextView.class);
    target.partyImageGalleryHorizontalRecycle = Utils.findRequiredViewAsType(source, R.id.party_image_gallery_horizontal_recycle, "field 'partyImageGalleryHorizontalRecycle'", RecyclerView.class);
    target.partyImageGalleryName2 = Utils.findRequiredViewAsType(source, R.id.party_image_gallery_name2, "field 'partyImageGalleryName2'", TextView.class);
    target.partyImageGalleryRecycle = Utils.findRequiredViewAsType(source, R.id.party_image_gallery_recycle, "field 'partyImageGalleryRecycle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.partyImageGalleryHorizontalLl = Utils.findRequiredViewAsType(source, R.id.party_image_gallery_horizontal_ll, "field 'partyImageGalleryHorizontalLl'", LinearLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PartyBuildingImageGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.partyImageGalleryName1 = null;
    target.partyImageGalleryHorizontalRecycle = null;
    target.partyImageGalleryName2 = null;
    target.partyImageGalleryRecycle = null;
    target.smartRefreshLayout = null;
    target.partyImageGalleryHorizontalLl = null;
    target.nestScrollView = null;
  }
}
