/*
 * Binds the content RecyclerView found by id under a root View into a SubCommentFragment, and
 * unbind nulls that field. The stored target is cleared first, so calling unbind twice throws
 * IllegalStateException.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class SubCommentFragment_ViewBinding implements Unbinder {
  private SubCommentFragment target;

  public SubCommentFragment_ViewBinding(SubCommentFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a RecyclerView with this id.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
