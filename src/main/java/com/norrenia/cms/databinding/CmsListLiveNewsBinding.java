/*
 * Declares the view fields and bindable inputs for the live-news list row layout, plus factory
 * methods that either inflate that layout or attach to a view already inflated from it. Subclasses
 * implement the three setters; the getters only return the stored fields. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class CmsListLiveNewsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameVideoContainer;

  @NonNull
  public final QMUIRadiusImageView2 itemBkgImage;

  @NonNull
  public final ImageView itemLiveTypeText;

  @NonNull
  public final ImageView liveItemType;

  /**
   * Content entry that supplies the row's thumbnail and title text.
   */
  @Bindable
  protected ContentCmsEntry mCmsContent;

  /**
   * Live-stream details whose drawable ids feed the row's two status images.
   */
  @Bindable
  protected LiveInfoDetailBean mLiveInfo;

  /**
   * Boxed, so it may be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsStick;

  /**
   * The subclass passes in views it has already located; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected CmsListLiveNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameVideoContainer, QMUIRadiusImageView2 itemBkgImage, ImageView itemLiveTypeText,
      ImageView liveItemType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameVideoContainer = frameVideoContainer;
    this.itemBkgImage = itemBkgImage;
    this.itemLiveTypeText = itemLiveTypeText;
    this.liveItemType = liveItemType;
  }

  public abstract void setCmsContent(@Nullable ContentCmsEntry cmsContent);

  @Nullable
  public ContentCmsEntry getCmsContent() {
    return mCmsContent;
  }

  public abstract void setLiveInfo(@Nullable LiveInfoDetailBean liveInfo);

  @Nullable
  public LiveInfoDetailBean getLiveInfo() {
    return mLiveInfo;
  }

  public abstract void setIsStick(@Nullable Boolean isStick);

  @Nullable
  public Boolean getIsStick() {
    return mIsStick;
  }

  /**
   * When attachToRoot is true the inflated row is added to root; root may be null.
   */
  @NonNull
  public static CmsListLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmsListLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CmsListLiveNewsBinding>inflateInternal(inflater, R.layout.cms_list_live_news, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so parent layout params are not applied to the
   * row's root.
   */
  @NonNull
  public static CmsListLiveNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmsListLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CmsListLiveNewsBinding>inflateInternal(inflater, R.layout.cms_list_live_news, null, false, component);
  }

  /**
   * Wraps a view already inflated from cms_list_live_news instead of inflating a new one.
   */
  @NonNull
  public static CmsListLiveNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmsListLiveNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the shared bind to this row type.
    return (CmsListLiveNewsBinding)bind(component, view, R.layout.cms_list_live_news);
  }
}
