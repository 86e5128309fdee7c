/*
 * Fills the fragment's two view fields with the views found by id under the given root, and clears
 * them again on unbind.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCmsCommentsFragment_ViewBinding implements Unbinder {
  private MyCmsCommentsFragment target;

  @UiThread
  public MyCmsCommentsFragment_ViewBinding(MyCmsCommentsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, and names the
    // field in the message.
    target.myCommentsRecycler = Utils.findRequiredViewAsType(source, R.id.my_comments_recycler, "field 'myCommentsRecycler'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCmsCommentsFragment target = this.target;
    // Unbinding works once; target is nulled right after, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that belong to the unbound
    // layout.
    target.myCommentsRecycler = null;
    target.smartRefreshLayout = null;
  }
}
