/*
 * Declares the views and two bindable variables of the big-news list item layout, along with the
 * static ways to get a binding for it. The inflate overloads inflate liangshan_cms_list_big_news
 * and return the binding. bind wraps a view that is already inflated. The setters are abstract so
 * the subclass can schedule a rebind whenever a variable is written.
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

public abstract class LiangshanCmsListBigNewsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the views the subclass found in the
   * layout.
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
   * Written only by the subclass setter and read back by getShowModeBean.
   */
  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  @Bindable
  protected ContentCmsEntry mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view arguments arrive in the order
   * the subclass picks them from its binding slots.
   */
  protected LiangshanCmsListBigNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);

  @Nullable
  public ContentsShowModeBean getShowModeBean() {
    return mShowModeBean;
  }

  @Nullable
  public ContentCmsEntry getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

  /**
   * Uses the default component. The parent may be null, and attachToRoot decides whether the
   * inflated root is added to it.
   */
  @NonNull
  public static LiangshanCmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiangshanCmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiangshanCmsListBigNewsBinding>inflateInternal(inflater, R.layout.liangshan_cms_list_big_news, root, attachToRoot, component);
  }

  @NonNull
  public static LiangshanCmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view in a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static LiangshanCmsListBigNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiangshanCmsListBigNewsBinding>inflateInternal(inflater, R.layout.liangshan_cms_list_big_news, null, false, component);
  }

  public static LiangshanCmsListBigNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed to the lookup is liangshan_cms_list_big_news, so the view is expected to
   * be the root of that layout.
   */
  @Deprecated
  public static LiangshanCmsListBigNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiangshanCmsListBigNewsBinding)bind(component, view, R.layout.liangshan_cms_list_big_news);
  }
}
