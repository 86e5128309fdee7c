/*
 * Binds the two views named by the fragment's @BindView fields by looking up each id in the
 * inflated layout, and clears them again on unbind; findRequiredViewAsType fails when an id is
 * missing or the view has another type.
 */
package com.norrenia.cms.ui.fragment.tv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;

public class LuzhouTvVodFragment_ViewBinding implements Unbinder {
  private LuzhouTvVodFragment target;

  @UiThread
  public LuzhouTvVodFragment_ViewBinding(LuzhouTvVodFragment target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.tvVodRecycler = Utils.findRequiredViewAsType(source, R.id.tv_vod_recycler, "field 'tvVodRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LuzhouTvVodFragment target = this.target;
    // Unbinding is allowed only once: the first call sets target to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.tvVodRecycler = null;
  }
}
