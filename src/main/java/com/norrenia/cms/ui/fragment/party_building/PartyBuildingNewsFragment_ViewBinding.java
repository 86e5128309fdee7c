/*
 * ButterKnife binding for PartyBuildingNewsFragment: the constructor assigns its four annotated
 * views from the inflated layout, and unbind sets them to null. Each lookup throws if the id is
 * missing or the view has another type, and names the field in the message.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.core.widget.cms.RatioRelativeLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyBuildingNewsFragment_ViewBinding implements Unbinder {
  private PartyBuildingNewsFragment target;

  @UiThread
  public PartyBuildingNewsFragment_ViewBinding(PartyBuildingNewsFragment target, View source) {
    this.target = target;

    target.partyNewsSimpleImgBanner = Utils.findRequiredViewAsType(source, R.id.party_news_simple_img_banner, "field 'partyNewsSimpleImgBanner'", SimpleImageBanner.class);
    target.partyNewsBannerContainer = Utils.findRequiredViewAsType(source, R.id.party_news_banner_container, "field 'partyNewsBannerContainer'", RatioRelativeLayout.class);
    target.partyNewsListview = Utils.findRequiredViewAsType(source, R.id.party_news_listview, "field 'partyNewsListview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyBuildingNewsFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partyNewsSimpleImgBanner = null;
    target.partyNewsBannerContainer = null;
    target.partyNewsListview = null;
    target.smartRefreshLayout = null;
  }
}
