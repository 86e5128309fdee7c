/*
 * Butter Knife binding that looks up the fragment's four views by id and assigns them to its
 * fields, then nulls them again in unbind.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;

public class RadioGeneralProgramListFragment_ViewBinding implements Unbinder {
  private RadioGeneralProgramListFragment target;

  public RadioGeneralProgramListFragment_ViewBinding(RadioGeneralProgramListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted field name appears in that error.
    target.generalProgramlistDataRecycle = Utils.findRequiredViewAsType(source, R.id.general_programlist_data_recycle, "field 'generalProgramlistDataRecycle'", RecyclerView.class);
    target.generalProgramlistRecycle = Utils.findRequiredViewAsType(source, R.id.general_programlist_recycle, "field 'generalProgramlistRecycle'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RadioGeneralProgramListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalProgramlistDataRecycle = null;
    target.generalProgramlistRecycle = null;
    target.emptyLayout = null;
    target.nestScrollView = null;
  }
}
