/*
 * Assigns a TwoLabel's title and content fields from TextViews found under the source view, and
 * sets both fields back to null in unbind. It attaches no click listeners, and calling unbind
 * twice throws IllegalStateException.
 */
package com.norrenia.serviceaccounts.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class TwoLabel_ViewBinding implements Unbinder {
  private TwoLabel target;

  @UiThread
  public TwoLabel_ViewBinding(TwoLabel target) {
    this(target, target);
  }

  @UiThread
  public TwoLabel_ViewBinding(TwoLabel target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step. It throws if the id is missing or the
    // view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoLabel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
  }
}
