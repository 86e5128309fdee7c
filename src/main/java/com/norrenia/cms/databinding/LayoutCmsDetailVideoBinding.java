/*
 * Declares the binding for the layout_cms_detail_video layout: final references to its video
 * player, seek bar, ad overlays and control views, plus eight observable playback-state variables.
 * Subclasses implement the abstract setters, which store into the protected m-prefixed fields that
 * the matching getters return. The static inflate and bind factories all resolve to the same
 * layout resource, using the library's default component unless a component is passed in.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.videoijkplayer.media.IjkVideoView;

public abstract class LayoutCmsDetailVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout LlAdPause;

  @NonNull
  public final LinearLayout LlAdSubscript;

  @NonNull
  public final TextView closeAd;

  @NonNull
  public final IjkVideoView ijkVideo;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageTv;

  @NonNull
  public final ImageView imageVideoPlay;

  @NonNull
  public final ImageView imgAdPause;

  @NonNull
  public final ImageView imgAdPauseClose;

  @NonNull
  public final ImageView imgAdSubscript;

  @NonNull
  public final ImageView imgAdSubscriptClose;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final ImageView imgVideoFull;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final AppCompatSeekBar seekVideoProgress;

  @NonNull
  public final TextView textCurrentDuration;

  @NonNull
  public final LinearLayout videoSeek;

  @NonNull
  public final ImageView videoThem;

  @NonNull
  public final TextView videoTitleText;

  /**
   * Each state holder is null until its setter stores one, so every getter below may return null
   * and callers must check before reading the wrapped value.
   */
  @Bindable
  protected ObservableBoolean mIsPlaying;

  @Bindable
  protected ObservableBoolean mIsLandscape;

  @Bindable
  protected ObservableBoolean mIsMute;

  @Bindable
  protected ObservableBoolean mIsHideControl;

  @Bindable
  protected ObservableLong mTotalTime;

  @Bindable
  protected ObservableLong mCurrentTime;

  @Bindable
  protected ObservableInt mProgress;

  @Bindable
  protected ObservableBoolean mIsHeadAd;

  /**
   * The views arrive already cast from the mapped layout and are kept as given. _localFieldCount
   * goes to the superclass as the number of observable fields it tracks.
   */
  protected LayoutCmsDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout LlAdPause, LinearLayout LlAdSubscript, TextView closeAd, IjkVideoView ijkVideo,
      ImageView imageBack, ImageView imageTv, ImageView imageVideoPlay, ImageView imgAdPause,
      ImageView imgAdPauseClose, ImageView imgAdSubscript, ImageView imgAdSubscriptClose,
      ImageView imgSound, ImageView imgVideoFull, FrameLayout rootContainer,
      AppCompatSeekBar seekVideoProgress, TextView textCurrentDuration, LinearLayout videoSeek,
      ImageView videoThem, TextView videoTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LlAdPause = LlAdPause;
    this.LlAdSubscript = LlAdSubscript;
    this.closeAd = closeAd;
    this.ijkVideo = ijkVideo;
    this.imageBack = imageBack;
    this.imageTv = imageTv;
    this.imageVideoPlay = imageVideoPlay;
    this.imgAdPause = imgAdPause;
    this.imgAdPauseClose = imgAdPauseClose;
    this.imgAdSubscript = imgAdSubscript;
    this.imgAdSubscriptClose = imgAdSubscriptClose;
    this.imgSound = imgSound;
    this.imgVideoFull = imgVideoFull;
    this.rootContainer = rootContainer;
    this.seekVideoProgress = seekVideoProgress;
    this.textCurrentDuration = textCurrentDuration;
    this.videoSeek = videoSeek;
    this.videoThem = videoThem;
    this.videoTitleText = videoTitleText;
  }

  /**
   * Abstract here; the concrete binding stores the holder and decides how the change marks the
   * layout for rebinding. The other seven setters follow the same pattern.
   */
  public abstract void setIsPlaying(@Nullable ObservableBoolean isPlaying);

  @Nullable
  public ObservableBoolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setIsLandscape(@Nullable ObservableBoolean isLandscape);

  @Nullable
  public ObservableBoolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setIsMute(@Nullable ObservableBoolean isMute);

  @Nullable
  public ObservableBoolean getIsMute() {
    return mIsMute;
  }

  public abstract void setIsHideControl(@Nullable ObservableBoolean isHideControl);

  @Nullable
  public ObservableBoolean getIsHideControl() {
    return mIsHideControl;
  }

  public abstract void setTotalTime(@Nullable ObservableLong totalTime);

  @Nullable
  public ObservableLong getTotalTime() {
    return mTotalTime;
  }

  public abstract void setCurrentTime(@Nullable ObservableLong currentTime);

  @Nullable
  public ObservableLong getCurrentTime() {
    return mCurrentTime;
  }

  public abstract void setProgress(@Nullable ObservableInt progress);

  @Nullable
  public ObservableInt getProgress() {
    return mProgress;
  }

  public abstract void setIsHeadAd(@Nullable ObservableBoolean isHeadAd);

  @Nullable
  public ObservableBoolean getIsHeadAd() {
    return mIsHeadAd;
  }

  @NonNull
  public static LayoutCmsDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the same binding setup applies to every caller that
    // passes no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCmsDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Per LayoutInflater rules, a non-null root with attachToRoot false only supplies layout
    // parameters; with true the inflated view is added to the root.
    return ViewDataBinding.<LayoutCmsDetailVideoBinding>inflateInternal(inflater, R.layout.layout_cms_detail_video, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCmsDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCmsDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated detached and without layout parameters
    // from any parent.
    return ViewDataBinding.<LayoutCmsDetailVideoBinding>inflateInternal(inflater, R.layout.layout_cms_detail_video, null, false, component);
  }

  @NonNull
  public static LayoutCmsDetailVideoBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, for example by an activity, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCmsDetailVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass result is cast to this type, so the view passed in must be the root of a
    // layout_cms_detail_video inflation.
    return (LayoutCmsDetailVideoBinding)bind(component, view, R.layout.layout_cms_detail_video);
  }
}
