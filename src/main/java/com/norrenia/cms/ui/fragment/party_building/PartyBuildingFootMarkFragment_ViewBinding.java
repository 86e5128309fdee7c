/*
 * Binds the four views of PartyBuildingFootMarkFragment by id into its fields and clears them
 * again on unbind.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.norrenia.cms.R;

public class PartyBuildingFootMarkFragment_ViewBinding implements Unbinder {
  private PartyBuildingFootMarkFragment target;

  @UiThread
  public PartyBuildingFootMarkFragment_ViewBinding(PartyBuildingFootMarkFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist in source with the given type; a missing or mistyped
    // view makes binding fail with the field name in the message.
    target.footMarkViewLl = Utils.findRequiredViewAsType(source, R.id.foot_mark_view_ll, "field 'footMarkViewLl'", RelativeLayout.class);
    target.footMarkRecycle = Utils.findRequiredViewAsType(source, R.id.foot_mark_recycle, "field 'footMarkRecycle'", RecyclerView.class);
    target.footMarkMapview = Utils.findRequiredViewAsType(source, R.id.foot_mark_mapview, "field 'footMarkMapview'", TextureMapView.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PartyBuildingFootMarkFragment target = this.target;
    // A second unbind throws. After the first call the fragment's view fields are null, which is
    // why the fragment null-checks footMarkMapview.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footMarkViewLl = null;
    target.footMarkRecycle = null;
    target.footMarkMapview = null;
    target.nestScrollView = null;
  }
}
