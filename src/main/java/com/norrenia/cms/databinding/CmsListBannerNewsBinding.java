/*
 * Declares the typed handle for the banner list item layout: a round button, a rounded thumbnail
 * image and one bindable content entry. The setter is abstract so the subclass can set a dirty bit
 * and schedule a pass, and the getter only returns the stored field. Every inflate overload ends
 * in inflateInternal with cms_list_banner_news, and bind attaches to a view already inflated from
 * that layout.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class CmsListBannerNewsBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnAd;

  @NonNull
  public final QMUIRadiusImageView2 imageThumbnail;

  /**
   * Only set through setViewModel in the subclass, and it may be null.
   */
  @Bindable
  protected ContentCmsEntry mViewModel;

  /**
   * The views arrive already found by the subclass. The parent stores the component and root and
   * reserves _localFieldCount observed slots.
   */
  protected CmsListBannerNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnAd, QMUIRadiusImageView2 imageThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAd = btnAd;
    this.imageThumbnail = imageThumbnail;
  }

  public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

  @Nullable
  public ContentCmsEntry getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CmsListBannerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsListBannerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params.
    return inflateInternal(inflater, R.layout.cms_list_banner_news, root, attachToRoot, component);
  }

  @NonNull
  public static CmsListBannerNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsListBannerNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params of the XML root are not resolved against a container.
    return inflateInternal(inflater, R.layout.cms_list_banner_news, null, false, component);
  }

  @NonNull
  public static CmsListBannerNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CmsListBannerNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cms_list_banner_news layout for the cast to this type to
    // hold.
    return (CmsListBannerNewsBinding)bind(component, view, R.layout.cms_list_banner_news);
  }
}
