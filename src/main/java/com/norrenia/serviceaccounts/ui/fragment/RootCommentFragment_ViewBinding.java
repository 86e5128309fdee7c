/*
 * Finds the recycler_content view in the given root and stores it in the fragment's
 * recyclerContent field when constructed; unbind clears that field and the target reference.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class RootCommentFragment_ViewBinding implements Unbinder {
  private RootCommentFragment target;

  public RootCommentFragment_ViewBinding(RootCommentFragment target, View source) {
    this.target = target;

    // Fails with an exception when the view is missing or not a RecyclerView, with the field name
    // in the message.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RootCommentFragment target = this.target;
    // Unbinding works once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
