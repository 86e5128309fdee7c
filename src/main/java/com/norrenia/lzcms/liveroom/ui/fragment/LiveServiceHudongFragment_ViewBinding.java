/*
 * Binds the ListView and SmartRefreshLayout fields of LiveServiceHudongFragment to the views with
 * matching ids, failing at once in findRequiredViewAsType when a view is missing or of another
 * type. unbind nulls both fields and the target, so the fragment no longer holds its views.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.lzcms.liveroom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveServiceHudongFragment_ViewBinding implements Unbinder {
  private LiveServiceHudongFragment target;

  @UiThread
  public LiveServiceHudongFragment_ViewBinding(LiveServiceHudongFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.hudong_list, "field 'listView'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveServiceHudongFragment target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.smartRefreshLayout = null;
  }
}
