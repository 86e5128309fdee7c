/*
 * Links the fragment's two view fields to views in the layout it is given, and clears those fields
 * again on unbind.
 */
package com.norrenia.cms.audio.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AudioSpecialGridFragment_ViewBinding implements Unbinder {
  private AudioSpecialGridFragment target;

  @UiThread
  public AudioSpecialGridFragment_ViewBinding(AudioSpecialGridFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a mismatch between
    // layout and fields shows up here.
    target.fragmentAudioSpecialRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_audio_special_recycler, "field 'fragmentAudioSpecialRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSpecialGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.fragmentAudioSpecialRecycler = null;
    target.smartRefreshLayout = null;
  }
}
