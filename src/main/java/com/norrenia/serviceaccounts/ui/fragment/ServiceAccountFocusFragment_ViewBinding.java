/*
 * Finds the grid RecyclerView and the empty-state LinearLayout by id under a root View and writes
 * them into a ServiceAccountFocusFragment. It keeps the fragment so that unbind can null both
 * fields later.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class ServiceAccountFocusFragment_ViewBinding implements Unbinder {
  private ServiceAccountFocusFragment target;

  public ServiceAccountFocusFragment_ViewBinding(ServiceAccountFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mGridRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mGridRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceAccountFocusFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridRecycler = null;
    target.emptyLayout = null;
  }
}
