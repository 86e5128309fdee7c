/*
 * Declares the typed binding for the cms_list_single_news layout. It holds a rounded image view,
 * three text views and an included bottom binding, along with the entry and show-mode value that a
 * subclass stores. Every static inflate and bind factory resolves to cms_list_single_news, through
 * inflateInternal or the base bind. The default component is used whenever none is given.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class CmsListSingleNewsBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRadiusImageView2 imageThumbnail;

  /**
   * A nested binding rather than a view; it has its own setViewModel and setShowModeBean, as the
   * other list rows use them.
   */
  @NonNull
  public final LayoutCmsListItemBottomBinding includeBottom;

  @NonNull
  public final TextView textPictureSize;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVideoDuration;

  /**
   * Stored by the subclass setter and read back unchanged by getViewModel; null until then.
   */
  @Bindable
  protected ContentCmsEntry mViewModel;

  /**
   * Set independently of the entry, through its own abstract setter.
   */
  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  /**
   * Parameters are ordered by name, not by their place in the layout, so a subclass must pass its
   * views in exactly this order.
   */
  protected CmsListSingleNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRadiusImageView2 imageThumbnail, LayoutCmsListItemBottomBinding includeBottom,
      TextView textPictureSize, TextView textTitle, TextView textVideoDuration) {
    // The base class gets the component, root and observed-field count before any view reference
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageThumbnail = imageThumbnail;
    this.includeBottom = includeBottom;
    this.textPictureSize = textPictureSize;
    this.textTitle = textTitle;
    this.textVideoDuration = textVideoDuration;
  }

  public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

  public ContentCmsEntry getViewModel() {
    return mViewModel;
  }

  public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);

  public ContentsShowModeBean getShowModeBean() {
    return mShowModeBean;
  }

  @NonNull
  public static CmsListSingleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload, which does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static CmsListSingleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return inflateInternal(inflater, R.layout.cms_list_single_news, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CmsListSingleNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation as above, for the case with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static CmsListSingleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes no parent and false, so the returned root is not attached to anything.
    return inflateInternal(inflater, R.layout.cms_list_single_news, null, false, _bindingComponent);
  }

  @NonNull
  public static CmsListSingleNewsBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static CmsListSingleNewsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast holds only for a view inflated from cms_list_single_news.
    return (CmsListSingleNewsBinding) bind(_bindingComponent, view, R.layout.cms_list_single_news);
  }
}
