/*
 * View binding for the hpplay_media_controller layout: a LinearLayout root holding nine required
 * child views. These are the play and full-screen images, a progress SeekBar, duration, status,
 * stop, switch and title labels, and a status-bar view. inflate always goes through bind. bind
 * looks each view up once, so callers use the final fields instead of repeated lookups, and it
 * throws rather than return a binding with null fields.
 */
package com.ds.hpplay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ds.hpplay.R;

/**
 * View binding of hpplay_media_controller.
 */
public final class HpplayMediaControllerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout root must be
   * one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFullScreen;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final SeekBar seekProgress;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textStop;

  @NonNull
  public final TextView textSwitch;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewStatusBar;

  private HpplayMediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageFullScreen, @NonNull ImageView imagePlay,
      @NonNull SeekBar seekProgress, @NonNull TextView textDuration, @NonNull TextView textStatus,
      @NonNull TextView textStop, @NonNull TextView textSwitch, @NonNull TextView textTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.imageFullScreen = imageFullScreen;
    this.imagePlay = imagePlay;
    this.seekProgress = seekProgress;
    this.textDuration = textDuration;
    this.textStatus = textStatus;
    this.textStop = textStop;
    this.textSwitch = textSwitch;
    this.textTitle = textTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpplayMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HpplayMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while attachment stays under
    // this method's control; it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hpplay_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpplayMediaControllerBinding bind(@NonNull View rootView) {
    // Lookups are nested in a fixed order from image_full_screen to view_status_bar. id is
    // reassigned before each lookup, so when one returns null the method falls through with id
    // still naming that view. Example: a layout lacking text_stop passes text_status, then reports
    // text_stop.
    int id = R.id.image_full_screen;
    ImageView imageFullScreen = ViewBindings.findChildViewById(rootView, id);
    if (imageFullScreen != null) {
      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay != null) {
        id = R.id.seek_progress;
        SeekBar seekProgress = ViewBindings.findChildViewById(rootView, id);
        if (seekProgress != null) {
          id = R.id.text_duration;
          TextView textDuration = ViewBindings.findChildViewById(rootView, id);
          if (textDuration != null) {
            id = R.id.text_status;
            TextView textStatus = ViewBindings.findChildViewById(rootView, id);
            if (textStatus != null) {
              id = R.id.text_stop;
              TextView textStop = ViewBindings.findChildViewById(rootView, id);
              if (textStop != null) {
                id = R.id.text_switch;
                TextView textSwitch = ViewBindings.findChildViewById(rootView, id);
                if (textSwitch != null) {
                  id = R.id.text_title;
                  TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                  if (textTitle != null) {
                    id = R.id.view_status_bar;
                    View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
                    if (viewStatusBar != null) {
                      return new HpplayMediaControllerBinding((LinearLayout) rootView,
                          imageFullScreen, imagePlay, seekProgress, textDuration, textStatus,
                          textStop, textSwitch, textTitle, viewStatusBar);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // The missing view's resource name goes into the exception message, so the failure points
    // straight at the layout entry concerned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
