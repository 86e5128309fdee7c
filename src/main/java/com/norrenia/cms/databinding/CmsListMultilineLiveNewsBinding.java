/*
 * Declares the views and bindable inputs of the multi-line live-news row. It takes the same three
 * inputs as the single-line live row (content entry, live info, isStick) but holds a different set
 * of views: a check-more label, a play icon, a video container, a background image and a
 * RecyclerView. Subclasses supply the setters and the view wiring, and the getters return the
 * stored fields. Static factories inflate cms_list_multiline_live_news or bind a view already
 * inflated from it, using DataBindingUtil's default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class CmsListMultilineLiveNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkMore;

  @NonNull
  public final FrameLayout frameVideoContainer;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final QMUIRadiusImageView2 itemBkgImage;

  /**
   * No binding expression in the implementation writes to this list, so its contents are not set
   * by executeBindings.
   */
  @NonNull
  public final RecyclerView itemLiveTypeMulitilinesRecycler;

  /**
   * Entry whose thumbnail and title feed the background image and title label.
   */
  @Bindable
  protected ContentCmsEntry mCmsContent;

  /**
   * Bean whose live-type string feeds the top label.
   */
  @Bindable
  protected LiveInfoDetailBean mLiveInfo;

  /**
   * Boxed Boolean; null is a valid value distinct from false.
   */
  @Bindable
  protected Boolean mIsStick;

  /**
   * The subclass passes in the five views after mapping; the parameter order fixes which slot
   * feeds which field.
   */
  protected CmsListMultilineLiveNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkMore, FrameLayout frameVideoContainer, ImageView imagePlay,
      QMUIRadiusImageView2 itemBkgImage, RecyclerView itemLiveTypeMulitilinesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMore = checkMore;
    this.frameVideoContainer = frameVideoContainer;
    this.imagePlay = imagePlay;
    this.itemBkgImage = itemBkgImage;
    this.itemLiveTypeMulitilinesRecycler = itemLiveTypeMulitilinesRecycler;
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
   * When attachToRoot is true the inflated row is added to root.
   */
  @NonNull
  public static CmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CmsListMultilineLiveNewsBinding>inflateInternal(inflater, R.layout.cms_list_multiline_live_news, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row is not attached and parent layout params are not
   * applied.
   */
  @NonNull
  public static CmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CmsListMultilineLiveNewsBinding>inflateInternal(inflater, R.layout.cms_list_multiline_live_news, null, false, component);
  }

  /**
   * Binds to a view already inflated from cms_list_multiline_live_news rather than inflating a new
   * one.
   */
  @NonNull
  public static CmsListMultilineLiveNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmsListMultilineLiveNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the shared bind to this row type.
    return (CmsListMultilineLiveNewsBinding)bind(component, view, R.layout.cms_list_multiline_live_news);
  }
}
