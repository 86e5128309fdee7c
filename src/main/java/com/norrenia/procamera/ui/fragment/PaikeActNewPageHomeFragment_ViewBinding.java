/*
 * Wires the views of an inflated home-page layout into fields of the fragment and later releases
 * them. The constructor looks up each view by id under the given root and assigns it, cast to its
 * declared type, to the matching field of the target. unbind then clears the same fields and drops
 * the target. The two are meant to be paired, with one construction followed by one unbind.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.IndicatorView;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.core.widget.cms.RatioRelativeLayout;
import com.norrenia.procamera.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaikeActNewPageHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value is how unbind tells that it has already run.
   */
  private PaikeActNewPageHomeFragment target;

  /**
   * source must be a root containing every id listed below. A missing or wrongly typed view makes
   * findRequiredViewAsType throw, with the field string in its message, before the remaining
   * fields are assigned.
   */
  public PaikeActNewPageHomeFragment_ViewBinding(PaikeActNewPageHomeFragment target, View source) {
    this.target = target;

    target.back_finish = Utils.findRequiredViewAsType(source, R.id.back_finish, "field 'back_finish'", ImageView.class);
    target.paike_home_title = Utils.findRequiredViewAsType(source, R.id.paike_home_title, "field 'paike_home_title'", TextView.class);
    target.paike_home_title_ll = Utils.findRequiredViewAsType(source, R.id.paike_home_title_ll, "field 'paike_home_title_ll'", RelativeLayout.class);
    target.paike_home_banner = Utils.findRequiredViewAsType(source, R.id.paike_home_banner, "field 'paike_home_banner'", SimpleImageBanner.class);
    target.paike_dynsic_entrance_vp = Utils.findRequiredViewAsType(source, R.id.paike_dynsic_entrance_vp, "field 'paike_dynsic_entrance_vp'", ViewPager.class);
    target.paike_dynsic_entrance_indicator = Utils.findRequiredViewAsType(source, R.id.paike_dynsic_entrance_indicator, "field 'paike_dynsic_entrance_indicator'", IndicatorView.class);
    target.paike_home_act_recycle = Utils.findRequiredViewAsType(source, R.id.paike_home_act_recycle, "field 'paike_home_act_recycle'", RecyclerView.class);
    target.paike_home_act_ll = Utils.findRequiredViewAsType(source, R.id.paike_home_act_ll, "field 'paike_home_act_ll'", LinearLayout.class);
    target.paike_home_list_recycle = Utils.findRequiredViewAsType(source, R.id.paike_home_list_recycle, "field 'paike_home_list_recycle'", RecyclerView.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.paike_home_image_button = Utils.findRequiredViewAsType(source, R.id.paike_home_image_button, "field 'paike_home_image_button'", ImageView.class);
    target.paikeHomeBannerContainer = Utils.findRequiredViewAsType(source, R.id.paike_home_banner_container, "field 'paikeHomeBannerContainer'", RatioRelativeLayout.class);
    target.paikeDynsicDoubleLl = Utils.findRequiredViewAsType(source, R.id.paike_dynsic_double_ll, "field 'paikeDynsicDoubleLl'", LinearLayout.class);
    target.paikeDynsicSingleLl = Utils.findRequiredViewAsType(source, R.id.paike_dynsic_single_ll, "field 'paikeDynsicSingleLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so its fields can still be nulled after this.target
    // has been reset.
    PaikeActNewPageHomeFragment target = this.target;
    // A second call fails loudly instead of passing silently, because the first call already
    // cleared both the target and its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they can be collected
    // once the view hierarchy is gone. Every field set in the constructor is cleared here.
    target.back_finish = null;
    target.paike_home_title = null;
    target.paike_home_title_ll = null;
    target.paike_home_banner = null;
    target.paike_dynsic_entrance_vp = null;
    target.paike_dynsic_entrance_indicator = null;
    target.paike_home_act_recycle = null;
    target.paike_home_act_ll = null;
    target.paike_home_list_recycle = null;
    target.smart_refresh_layout = null;
    target.paike_home_image_button = null;
    target.paikeHomeBannerContainer = null;
    target.paikeDynsicDoubleLl = null;
    target.paikeDynsicSingleLl = null;
  }
}
