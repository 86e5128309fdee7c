/*
 * Connects LuzhouVodRecommendFragment's view fields to the inflated layout. The constructor looks
 * up each of the five views by id and casts it to its field's type, and unbind sets them all back
 * to null. findRequiredViewAsType fails when a view is absent or of another type, so the layout
 * must contain all five ids.
 */
package com.norrenia.cms.ui.fragment.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuzhouVodRecommendFragment_ViewBinding implements Unbinder {
  private LuzhouVodRecommendFragment target;

  @UiThread
  public LuzhouVodRecommendFragment_ViewBinding(LuzhouVodRecommendFragment target, View source) {
    this.target = target;

    target.vodDataText = Utils.findRequiredViewAsType(source, R.id.vod_data_text, "field 'vodDataText'", TextView.class);
    target.vodRecycler = Utils.findRequiredViewAsType(source, R.id.vod_recycler, "field 'vodRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vodDataDelete = Utils.findRequiredViewAsType(source, R.id.vod_data_delete, "field 'vodDataDelete'", ImageView.class);
    target.vodDataLl = Utils.findRequiredViewAsType(source, R.id.vod_data_ll, "field 'vodDataLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuzhouVodRecommendFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer refers to these views after unbinding.
    target.vodDataText = null;
    target.vodRecycler = null;
    target.smartRefreshLayout = null;
    target.vodDataDelete = null;
    target.vodDataLl = null;
  }
}
