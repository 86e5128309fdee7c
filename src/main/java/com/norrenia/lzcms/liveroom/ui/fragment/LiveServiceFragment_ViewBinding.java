/*
 * Binds the four view fields of LiveServiceFragment to the views with matching ids in the inflated
 * layout, and clears them again on unbind. The constructor looks each view up with
 * findRequiredViewAsType, which fails at once when a view is missing or has another type, rather
 * than leaving a null field to fail later. unbind nulls the fields so the fragment holds no views
 * after its view is gone.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.lzcms.liveroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveServiceFragment_ViewBinding implements Unbinder {
  private LiveServiceFragment target;

  @UiThread
  public LiveServiceFragment_ViewBinding(LiveServiceFragment target, View source) {
    this.target = target;

    target.fragLiveServiceBanner = Utils.findRequiredViewAsType(source, R.id.frag_live_service_banner, "field 'fragLiveServiceBanner'", SimpleImageBanner.class);
    target.fragLiveServiceRecycler = Utils.findRequiredViewAsType(source, R.id.frag_live_service_recycler, "field 'fragLiveServiceRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.liveServiceHeaderLl = Utils.findRequiredViewAsType(source, R.id.live_service_header_ll, "field 'liveServiceHeaderLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveServiceFragment target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot: a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragLiveServiceBanner = null;
    target.fragLiveServiceRecycler = null;
    target.smartRefreshLayout = null;
    target.liveServiceHeaderLl = null;
  }
}
