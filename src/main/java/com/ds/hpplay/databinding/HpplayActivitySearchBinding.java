/*
 * View binding for the hpplay_activity_search layout. It looks up five required child views once
 * and exposes them as final fields beside the LinearLayout root. inflate always delegates to bind.
 * bind fails with a NullPointerException naming the first missing view instead of returning a
 * partial binding.
 */
package com.ds.hpplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ds.hpplay.R;

/**
 * View binding of hpplay_activity_search.
 */
public final class HpplayActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageRefresh;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final WebView webView;

  private HpplayActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageRefresh, @NonNull RecyclerView recyclerContent,
      @NonNull View viewStatusBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageRefresh = imageRefresh;
    this.recyclerContent = recyclerContent;
    this.viewStatusBar = viewStatusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpplayActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HpplayActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while attachment is done by
    // hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hpplay_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpplayActivitySearchBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so on failure it names the first missing view in the
    // order close, refresh, recycler, status bar, web view.
    int id = R.id.image_close;
    ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
    if (imageClose != null) {
      id = R.id.image_refresh;
      ImageView imageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageRefresh != null) {
        id = R.id.recycler_content;
        RecyclerView recyclerContent = ViewBindings.findChildViewById(rootView, id);
        if (recyclerContent != null) {
          id = R.id.view_status_bar;
          View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
          if (viewStatusBar != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
              return new HpplayActivitySearchBinding((LinearLayout) rootView, imageClose,
                  imageRefresh, recyclerContent, viewStatusBar, webView);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
