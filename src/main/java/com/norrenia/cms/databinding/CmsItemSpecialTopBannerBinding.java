/*
 * Declares the typed handle for the top banner item layout. It exposes the nested single-news item
 * binding, a rounded thumbnail image and the root LinearLayout, plus two bindable variables: a
 * content entry and show-mode settings. The setters are abstract so the subclass can set its dirty
 * bits and schedule a pass, and the getters only return the stored fields. Every inflate overload
 * ends in inflateInternal with the same layout resource, and bind attaches to a view already
 * inflated from that layout.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class CmsItemSpecialTopBannerBinding extends ViewDataBinding {
  /**
   * This field is a binding rather than a View, so the subclass can set the included layout's own
   * variables during its pass.
   */
  @NonNull
  public final CmsListSingleNewsBinding contentContainer;

  @NonNull
  public final QMUIRadiusImageView2 imageThumbnail;

  @NonNull
  public final LinearLayout topBannerContainer;

  /**
   * Only set through setViewModel in the subclass, and it may be null.
   */
  @Bindable
  protected ContentCmsEntry mViewModel;

  /**
   * Only set through setShowModeBean in the subclass; it may be null, and it is handed to the
   * nested binding as is.
   */
  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  /**
   * The parent stores the component and root and reserves _localFieldCount observable slots. The
   * views arrive already found by the subclass, so these fields are final and set once.
   */
  protected CmsItemSpecialTopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CmsListSingleNewsBinding contentContainer, QMUIRadiusImageView2 imageThumbnail,
      LinearLayout topBannerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.imageThumbnail = imageThumbnail;
    this.topBannerContainer = topBannerContainer;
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
  public static CmsItemSpecialTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsItemSpecialTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflateInternal(inflater, R.layout.cms_item_special_top_banner, root, attachToRoot, component);
  }

  @NonNull
  public static CmsItemSpecialTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsItemSpecialTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params of the XML root are not resolved against a container.
    return inflateInternal(inflater, R.layout.cms_item_special_top_banner, null, false, component);
  }

  @NonNull
  public static CmsItemSpecialTopBannerBinding bind(@NonNull View view) {
    // The view must be the root of a cms_item_special_top_banner layout for the cast to this type
    // to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsItemSpecialTopBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CmsItemSpecialTopBannerBinding)bind(component, view, R.layout.cms_item_special_top_banner);
  }
}
