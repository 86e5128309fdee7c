/*
 * Binds the grid RecyclerView found by id under a root View into a ServiceAccountFragment, and
 * unbind clears it. Clearing the stored target first makes a second unbind throw
 * IllegalStateException.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class ServiceAccountFragment_ViewBinding implements Unbinder {
  private ServiceAccountFragment target;

  public ServiceAccountFragment_ViewBinding(ServiceAccountFragment target, View source) {
    this.target = target;

    // Fails fast if the layout has no recycler view of this type.
    target.mGridRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mGridRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridRecycler = null;
  }
}
