/*
 * Declares the typed handle for the big news list item layout. It exposes a FrameLayout, a play
 * ImageView, a rounded thumbnail and three text views, plus two bindable variables: a content
 * entry and show-mode settings. The setters are abstract so the subclass can set its dirty bits
 * and schedule a pass, and the getters only return the stored fields. Every inflate overload ends
 * in inflateInternal with cms_list_big_news, and bind attaches to a view already inflated from
 * that layout.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class CmsListBigNewsBinding extends ViewDataBinding {
  /**
   * This field and the five view fields below are final and set once in the constructor from views
   * the subclass has already found.
   */
  @NonNull
  public final FrameLayout frameVideoContainer;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final QMUIRadiusImageView2 imageThumbnail;

  @NonNull
  public final TextView textPictureSize;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideoDuration;

  /**
   * Only set through setViewModel in the subclass, and it may be null.
   */
  @Bindable
  protected ContentCmsEntry mViewModel;

  /**
   * Only set through setShowModeBean in the subclass, and it may be null.
   */
  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  /**
   * The parent stores the component and root and reserves _localFieldCount observed slots. The
   * subclass must pass the six views in this parameter order.
   */
  protected CmsListBigNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameVideoContainer, ImageView imagePlay, QMUIRadiusImageView2 imageThumbnail,
      TextView textPictureSize, TextView textTitle, TextView textVideoDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameVideoContainer = frameVideoContainer;
    this.imagePlay = imagePlay;
    this.imageThumbnail = imageThumbnail;
    this.textPictureSize = textPictureSize;
    this.textTitle = textTitle;
    this.textVideoDuration = textVideoDuration;
  }

  public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

  @Nullable
  public ContentCmsEntry getViewModel() {
    return mViewModel;
  }

  public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);

  @Nullable
  public ContentsShowModeBean getShowModeBean() {
    return mShowModeBean;
  }

  @NonNull
  public static CmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params.
    return inflateInternal(inflater, R.layout.cms_list_big_news, root, attachToRoot, component);
  }

  @NonNull
  public static CmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params of the XML root are not resolved against a container.
    return inflateInternal(inflater, R.layout.cms_list_big_news, null, false, component);
  }

  @NonNull
  public static CmsListBigNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsListBigNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cms_list_big_news layout for the cast to this type to hold.
    return (CmsListBigNewsBinding)bind(component, view, R.layout.cms_list_big_news);
  }
}
