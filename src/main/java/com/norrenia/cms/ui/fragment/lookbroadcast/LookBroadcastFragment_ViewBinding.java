/*
 * Connects the fragment's container field and refresh-layout field to views found in the inflated
 * layout, failing if either view is missing or of the wrong type. unbind clears both fields and
 * the target; a second unbind call throws IllegalStateException.
 */
package com.norrenia.cms.ui.fragment.lookbroadcast;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookBroadcastFragment_ViewBinding implements Unbinder {
  private LookBroadcastFragment target;

  public LookBroadcastFragment_ViewBinding(LookBroadcastFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent, and the error message names the
    // field.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LookBroadcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.smartRefreshLayout = null;
  }
}
