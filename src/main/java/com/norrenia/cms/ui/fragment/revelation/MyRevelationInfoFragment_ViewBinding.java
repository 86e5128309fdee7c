/*
 * Connects the info fragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the view to the matching field.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has another type, and it
 * names the field in the message. unbind nulls the same eight fields and can run only once per
 * binding.
 */
package com.norrenia.cms.ui.fragment.revelation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.CircleImageView;

public class MyRevelationInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private MyRevelationInfoFragment target;

  public MyRevelationInfoFragment_ViewBinding(MyRevelationInfoFragment target, View source) {
    this.target = target;

    target.revelationInfoIcon = Utils.findRequiredViewAsType(source, R.id.revelation_info_icon, "field 'revelationInfoIcon'", CircleImageView.class);
    target.revelationInfoName = Utils.findRequiredViewAsType(source, R.id.revelation_info_name, "field 'revelationInfoName'", TextView.class);
    target.revelationInfoTime = Utils.findRequiredViewAsType(source, R.id.revelation_info_time, "field 'revelationInfoTime'", TextView.class);
    target.revelationInfoState = Utils.findRequiredViewAsType(source, R.id.revelation_info_state, "field 'revelationInfoState'", TextView.class);
    target.revelationInfoContent = Utils.findRequiredViewAsType(source, R.id.revelation_info_content, "field 'revelationInfoContent'", TextView.class);
    target.revelationInfoRecycle = Utils.findRequiredViewAsType(source, R.id.revelation_info_recycle, "field 'revelationInfoRecycle'", RecyclerView.class);
    target.revelationInfoRealName = Utils.findRequiredViewAsType(source, R.id.revelation_info_real_name, "field 'revelationInfoRealName'", TextView.class);
    target.revelationInfoPhone = Utils.findRequiredViewAsType(source, R.id.revelation_info_phone, "field 'revelationInfoPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRevelationInfoFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.revelationInfoIcon = null;
    target.revelationInfoName = null;
    target.revelationInfoTime = null;
    target.revelationInfoState = null;
    target.revelationInfoContent = null;
    target.revelationInfoRecycle = null;
    target.revelationInfoRealName = null;
    target.revelationInfoPhone = null;
  }
}
