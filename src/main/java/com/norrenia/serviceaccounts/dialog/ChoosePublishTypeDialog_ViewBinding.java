/*
 * Connects ChoosePublishTypeDialog's three ImageView fields to views in an inflated layout, routes
 * their clicks to the dialog's onClick, and undoes all of it in unbind. The constructor looks up
 * each id, casts it, keeps the raw view for later listener removal and installs a debouncing click
 * listener. unbind may be called at most once, and afterwards the dialog's fields are null.
 */
package com.norrenia.serviceaccounts.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.serviceaccounts.R;

public class ChoosePublishTypeDialog_ViewBinding implements Unbinder {
  private ChoosePublishTypeDialog target;

  private View closeView;

  private View typeImageView;

  private View typeVideoView;

  @UiThread
  public ChoosePublishTypeDialog_ViewBinding(final ChoosePublishTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must hold all three ids.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_type, "field 'mTypeImage' and method 'onClick'");
    target.mTypeImage = Utils.castView(view, R.id.text_type, "field 'mTypeImage'", ImageView.class);
    typeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_type, "field 'mTypeVideo' and method 'onClick'");
    target.mTypeVideo = Utils.castView(view, R.id.video_type, "field 'mTypeVideo'", ImageView.class);
    typeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePublishTypeDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mTypeImage = null;
    target.mTypeVideo = null;

    // Listeners are removed so the views no longer hold a reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    typeImageView.setOnClickListener(null);
    typeImageView = null;
    typeVideoView.setOnClickListener(null);
    typeVideoView = null;
  }
}
