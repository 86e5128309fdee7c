/*
 * Connects the fragment's four annotated view fields to their views in the inflated layout,
 * checking each view's type, and nulls them again on unbind. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.norrenia.cms.ui.fragment.tv.linyi;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;

public class TvGeneralProgramListFragment_ViewBinding implements Unbinder {
  private TvGeneralProgramListFragment target;

  @UiThread
  public TvGeneralProgramListFragment_ViewBinding(TvGeneralProgramListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.generalProgramlistDataRecycle = Utils.findRequiredViewAsType(source, R.id.general_programlist_data_recycle, "field 'generalProgramlistDataRecycle'", RecyclerView.class);
    target.generalProgramlistRecycle = Utils.findRequiredViewAsType(source, R.id.general_programlist_recycle, "field 'generalProgramlistRecycle'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvGeneralProgramListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.generalProgramlistDataRecycle = null;
    target.generalProgramlistRecycle = null;
    target.emptyLayout = null;
    target.nestScrollView = null;
  }
}
