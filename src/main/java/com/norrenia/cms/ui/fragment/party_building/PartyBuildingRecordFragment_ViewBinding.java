/*
 * Binds the fragment's views from a source hierarchy into its fields and sends clicks on the
 * minus, text and add views to its onViewClicked method, while unbind undoes all of it. The
 * constructor looks up each required view by resource id and casts it to the field's type. It
 * keeps the three clickable views in their own fields so their listeners can be removed later.
 * unbind may run only once, because it nulls target and a second call finds it null and throws.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyBuildingRecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private PartyBuildingRecordFragment target;

  /**
   * Kept only so unbind can detach this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131299955;

  private View view2131300101;

  private View view2131299954;

  @UiThread
  public PartyBuildingRecordFragment_ViewBinding(final PartyBuildingRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails at bind time instead of later on use.
    view = Utils.findRequiredView(source, R.id.party_month_log_minus, "field 'partyMonthLogMinus' and method 'onViewClicked'");
    target.partyMonthLogMinus = Utils.castView(view, R.id.party_month_log_minus, "field 'partyMonthLogMinus'", ImageView.class);
    view2131299955 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.party_month_log_text, "field 'partyMonthLogText' and method 'onViewClicked'");
    target.partyMonthLogText = Utils.castView(view, R.id.party_month_log_text, "field 'partyMonthLogText'", TextView.class);
    view2131300101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.party_month_log_add, "field 'partyMonthLogAdd' and method 'onViewClicked'");
    target.partyMonthLogAdd = Utils.castView(view, R.id.party_month_log_add, "field 'partyMonthLogAdd'", ImageView.class);
    view2131299954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views get no listener, so they are found and cast in one step and no reference is kept
    // for unbind.
    target.partyMonthLogMonth = Utils.findRequiredViewAsType(source, R.id.party_month_log_month, "field 'partyMonthLogMonth'", RecyclerView.class);
    target.partyMonthLogList = Utils.findRequiredViewAsType(source, R.id.party_month_log_list, "field 'partyMonthLogList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyBuildingRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
    target.partyMonthLogMinus = null;
    target.partyMonthLogText = null;
    target.partyMonthLogAdd = null;
    target.partyMonthLogMonth = null;
    target.partyMonthLogList = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener captures target, so listeners are removed before their views are
    // released to keep the views from holding the fragment.
    view2131299955.setOnClickListener(null);
    view2131299955 = null;
    view2131300101.setOnClickListener(null);
    view2131300101 = null;
    view2131299954.setOnClickListener(null);
    view2131299954 = null;
  }
}
