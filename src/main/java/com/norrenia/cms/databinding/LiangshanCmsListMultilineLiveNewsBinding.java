/*
 * Declares the views of the multiline live-news list layout and three bindable variables: a
 * ContentCmsEntry, a LiveInfoDetailBean and a boxed Boolean stick state. Static inflate and bind
 * methods create or wrap a binding for liangshan_cms_list_multiline_live_news. The abstract
 * setters let the subclass store a value and schedule a rebind, while each getter returns the
 * value last stored.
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

public abstract class LiangshanCmsListMultilineLiveNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkMore;

  @NonNull
  public final FrameLayout frameVideoContainer;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final QMUIRadiusImageView2 itemBkgImage;

  @NonNull
  public final TextView itemContentTitle;

  /**
   * Exposed so calling code can reach the list directly; this class assigns nothing to it beyond
   * the constructor.
   */
  @NonNull
  public final RecyclerView itemLiveTypeMulitilinesRecycler;

  @NonNull
  public final ImageView textTitleIcon;

  @Bindable
  protected ContentCmsEntry mCmsContent;

  @Bindable
  protected LiveInfoDetailBean mLiveInfo;

  /**
   * Because the value is boxed, getIsStick returns null until a value is stored, and setIsStick
   * also accepts null.
   */
  @Bindable
  protected Boolean mIsStick;

  /**
   * Every view argument is stored unchanged in its final field, and _localFieldCount goes to
   * ViewDataBinding.
   */
  protected LiangshanCmsListMultilineLiveNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView checkMore, FrameLayout frameVideoContainer, ImageView imagePlay,
      QMUIRadiusImageView2 itemBkgImage, TextView itemContentTitle,
      RecyclerView itemLiveTypeMulitilinesRecycler, ImageView textTitleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMore = checkMore;
    this.frameVideoContainer = frameVideoContainer;
    this.imagePlay = imagePlay;
    this.itemBkgImage = itemBkgImage;
    this.itemContentTitle = itemContentTitle;
    this.itemLiveTypeMulitilinesRecycler = itemLiveTypeMulitilinesRecycler;
    this.textTitleIcon = textTitleIcon;
  }

  /**
   * All three setters accept null, so a caller can clear one variable without touching the others.
   */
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

  @NonNull
  public static LiangshanCmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads reach this method with DataBindingUtil.getDefaultComponent as the
   * component.
   */
  @NonNull
  @Deprecated
  public static LiangshanCmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiangshanCmsListMultilineLiveNewsBinding>inflateInternal(inflater, R.layout.liangshan_cms_list_multiline_live_news, root, attachToRoot, component);
  }

  @NonNull
  public static LiangshanCmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, which leaves placing the root view to the
   * caller.
   */
  @NonNull
  @Deprecated
  public static LiangshanCmsListMultilineLiveNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiangshanCmsListMultilineLiveNewsBinding>inflateInternal(inflater, R.layout.liangshan_cms_list_multiline_live_news, null, false, component);
  }

  public static LiangshanCmsListMultilineLiveNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the view up against this layout id and casts the result, so the view is expected to be
   * the root of liangshan_cms_list_multiline_live_news.
   */
  @Deprecated
  public static LiangshanCmsListMultilineLiveNewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LiangshanCmsListMultilineLiveNewsBinding)bind(component, view, R.layout.liangshan_cms_list_multiline_live_news);
  }
}
