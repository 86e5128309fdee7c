/*
 * Binds the fragment's view fields to views of the inflated layout by id, and clears them again.
 * The constructor looks up each required view in source and casts it to the field's type; unbind
 * nulls every field and can only succeed once.
 */
package com.norrenia.cms.ui.fragment.quxian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuXianIndexFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private QuXianIndexFragment target;

  /**
   * findRequiredViewAsType fails when the id is missing from source or the view has the wrong
   * type, so the layout must contain every id listed here.
   */
  public QuXianIndexFragment_ViewBinding(QuXianIndexFragment target, View source) {
    this.target = target;

    target.indexLocationImg = Utils.findRequiredViewAsType(source, R.id.index_location_img, "field 'indexLocationImg'", ImageView.class);
    target.indexLocationName = Utils.findRequiredViewAsType(source, R.id.index_location_name, "field 'indexLocationName'", TextView.class);
    target.indexLocationCheck = Utils.findRequiredViewAsType(source, R.id.index_location_check, "field 'indexLocationCheck'", TextView.class);
    target.indexNoticeImg = Utils.findRequiredViewAsType(source, R.id.index_notice_img, "field 'indexNoticeImg'", ImageView.class);
    target.flipperText = Utils.findRequiredViewAsType(source, R.id.index_notice_text, "field 'flipperText'", ViewFlipper.class);
    target.indexNewsList = Utils.findRequiredViewAsType(source, R.id.index_news_list, "field 'indexNewsList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.indexNewsLl = Utils.findRequiredViewAsType(source, R.id.index_news_ll, "field 'indexNewsLl'", LinearLayout.class);
    target.quxianCheckDes = Utils.findRequiredViewAsType(source, R.id.quxian_check_des, "field 'quxianCheckDes'", TextView.class);
    target.quxianCheckList = Utils.findRequiredViewAsType(source, R.id.quxian_check_list, "field 'quxianCheckList'", RecyclerView.class);
    target.quxianCheck = Utils.findRequiredViewAsType(source, R.id.quxian_check, "field 'quxianCheck'", TextView.class);
    target.quxianCheckLl = Utils.findRequiredViewAsType(source, R.id.quxian_check_ll, "field 'quxianCheckLl'", NestedScrollView.class);
    target.indexQuxianBg = Utils.findRequiredViewAsType(source, R.id.index_quxian_bg, "field 'indexQuxianBg'", ImageView.class);
    target.quxianTitleLl1 = Utils.findRequiredViewAsType(source, R.id.quxian_title_ll1, "field 'quxianTitleLl1'", LinearLayout.class);
    target.quxianTitleLl2 = Utils.findRequiredViewAsType(source, R.id.quxian_title_ll2, "field 'quxianTitleLl2'", LinearLayout.class);
    target.layoutLl = Utils.findRequiredViewAsType(source, R.id.layout_ll, "field 'layoutLl'", LinearLayout.class);
    target.indexNoticeLl = Utils.findRequiredViewAsType(source, R.id.index_notice_ll, "field 'indexNoticeLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuXianIndexFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is detected even if clearing is interrupted.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy once its views
    // are gone.
    target.indexLocationImg = null;
    target.indexLocationName = null;
    target.indexLocationCheck = null;
    target.indexNoticeImg = null;
    target.flipperText = null;
    target.indexNewsList = null;
    target.smartRefreshLayout = null;
    target.indexNewsLl = null;
    target.quxianCheckDes = null;
    target.quxianCheckList = null;
    target.quxianCheck = null;
    target.quxianCheckLl = null;
    target.indexQuxianBg = null;
    target.quxianTitleLl1 = null;
    target.quxianTitleLl2 = null;
    target.layoutLl = null;
    target.indexNoticeLl = null;
  }
}
