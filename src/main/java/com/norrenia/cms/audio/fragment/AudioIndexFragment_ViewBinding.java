/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the inflated source view and
 * stores them in its fields on the UI thread, and unbind sets those fields back to null. Each
 * lookup throws at once if its id is missing or the view has another type.
 */
package com.norrenia.cms.audio.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AudioIndexFragment_ViewBinding implements Unbinder {
  private AudioIndexFragment target;

  @UiThread
  public AudioIndexFragment_ViewBinding(AudioIndexFragment target, View source) {
    this.target = target;

    target.audioIndexRecycler = Utils.findRequiredViewAsType(source, R.id.audio_index_recycler, "field 'audioIndexRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AudioIndexFragment target = this.target;
    // The target reference is cleared before the fields are, so a second unbind call fails this
    // check and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioIndexRecycler = null;
    target.smartRefreshLayout = null;
  }
}
