/*
 * Connects RongMeiChannelFragment to its layout. The constructor looks up the title TextView and
 * the grid RecyclerView in the given root view and stores them in the fragment's fields, and
 * unbind clears them again.
 */
package com.norrenia.cms.ui.fragment.rongmei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;

public class RongMeiChannelFragment_ViewBinding implements Unbinder {
  private RongMeiChannelFragment target;

  @UiThread
  public RongMeiChannelFragment_ViewBinding(RongMeiChannelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and it
    // names the field in the message.
    target.rongmeiChannelTitle = Utils.findRequiredViewAsType(source, R.id.rongmei_channel_title, "field 'rongmeiChannelTitle'", TextView.class);
    target.rongmeiChannelRecycler = Utils.findRequiredViewAsType(source, R.id.rongmei_channel_recycler, "field 'rongmeiChannelRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RongMeiChannelFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rongmeiChannelTitle = null;
    target.rongmeiChannelRecycler = null;
  }
}
