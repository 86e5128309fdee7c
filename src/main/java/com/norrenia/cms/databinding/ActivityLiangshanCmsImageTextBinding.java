/*
 * Binds the views of the activity_liangshan_cms_image_text layout to typed, non-null public
 * fields, following the same pattern as ActivityCmsImageTextBinding for a layout with a partly
 * different set of views. The constructor only stores views that a subclass has already found in
 * the inflated tree. The static inflate methods build that tree from
 * R.layout.activity_liangshan_cms_image_text through ViewDataBinding.inflateInternal, and bind
 * wraps an existing view. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.widget.SegmentListView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class ActivityLiangshanCmsImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgBack;

  @NonNull
  public final ImageView TopListener;

  @NonNull
  public final ImageView TopMore;

  @NonNull
  public final TextView TvTitle;

  @NonNull
  public final LinearLayout btmLL;

  @NonNull
  public final RelativeLayout cmsDetailBigVideoFl;

  @NonNull
  public final FrameLayout cmsDetailSmallVideoFl;

  @NonNull
  public final FrameLayout cmsNestSmallVideoFl;

  @NonNull
  public final ImageView commentEmptyImg;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentNumbertxt;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final QMUIRadiusImageView2 imgAdBtm;

  @NonNull
  public final QMUIRadiusImageView2 imgAdCenter;

  @NonNull
  public final QMUIRadiusImageView2 imgAdTop;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgFavorite;

  /**
   * A TextView despite the img prefix, whereas imgFavorite stays an ImageView. It has no
   * counterpart in ActivityCmsImageTextBinding.
   */
  @NonNull
  public final TextView imgFavoriteText;

  @NonNull
  public final ImageView imgPrise;

  @NonNull
  public final ImageView imgShare;

  /**
   * liangshanInfoSource and liangshanInfoTime are two separate TextViews, where
   * ActivityCmsImageTextBinding exposes a single TvInfo. The two classes share only
   * ViewDataBinding, so code common to both screens cannot reach these fields through one type.
   */
  @NonNull
  public final TextView liangshanInfoSource;

  @NonNull
  public final TextView liangshanInfoTime;

  @NonNull
  public final LinearLayout linearAttachmentContainer;

  @NonNull
  public final ImageView luzhouCenterImg;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final TextView priseNumbertxt;

  @NonNull
  public final LinearLayout recommendContainer;

  /**
   * This class has no recordRecycler; recyclerRecommend and commentList are its only
   * RecyclerViews.
   */
  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final SegmentListView segmentList;

  @NonNull
  public final View statuBar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvRecommendOther;

  @NonNull
  public final RelativeLayout webContainer;

  /**
   * Stores each view in its final field. This parameter list holds 36 views against the 39 in
   * ActivityCmsImageTextBinding and follows a different sequence. A subclass must pass views in
   * exactly this order, or views of the same type end up in the wrong fields.
   */
  protected ActivityLiangshanCmsImageTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ImgBack, ImageView TopListener, ImageView TopMore,
      TextView TvTitle, LinearLayout btmLL, RelativeLayout cmsDetailBigVideoFl,
      FrameLayout cmsDetailSmallVideoFl, FrameLayout cmsNestSmallVideoFl, ImageView commentEmptyImg,
      RecyclerView commentList, TextView commentNumbertxt, RelativeLayout container,
      QMUIRadiusImageView2 imgAdBtm, QMUIRadiusImageView2 imgAdCenter,
      QMUIRadiusImageView2 imgAdTop, ImageView imgComment, ImageView imgFavorite,
      TextView imgFavoriteText, ImageView imgPrise, ImageView imgShare, TextView liangshanInfoSource,
      TextView liangshanInfoTime, LinearLayout linearAttachmentContainer,
      ImageView luzhouCenterImg, NestedScrollView nestScrollView, TextView priseNumbertxt,
      LinearLayout recommendContainer, RecyclerView recyclerRecommend, SegmentListView segmentList,
      View statuBar, RelativeLayout topBar, View topLine, TextView tvComment, TextView tvGuide,
      TextView tvRecommendOther, RelativeLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgBack = ImgBack;
    this.TopListener = TopListener;
    this.TopMore = TopMore;
    this.TvTitle = TvTitle;
    this.btmLL = btmLL;
    this.cmsDetailBigVideoFl = cmsDetailBigVideoFl;
    this.cmsDetailSmallVideoFl = cmsDetailSmallVideoFl;
    this.cmsNestSmallVideoFl = cmsNestSmallVideoFl;
    this.commentEmptyImg = commentEmptyImg;
    this.commentList = commentList;
    this.commentNumbertxt = commentNumbertxt;
    this.container = container;
    this.imgAdBtm = imgAdBtm;
    this.imgAdCenter = imgAdCenter;
    this.imgAdTop = imgAdTop;
    this.imgComment = imgComment;
    this.imgFavorite = imgFavorite;
    this.imgFavoriteText = imgFavoriteText;
    this.imgPrise = imgPrise;
    this.imgShare = imgShare;
    this.liangshanInfoSource = liangshanInfoSource;
    this.liangshanInfoTime = liangshanInfoTime;
    this.linearAttachmentContainer = linearAttachmentContainer;
    this.luzhouCenterImg = luzhouCenterImg;
    this.nestScrollView = nestScrollView;
    this.priseNumbertxt = priseNumbertxt;
    this.recommendContainer = recommendContainer;
    this.recyclerRecommend = recyclerRecommend;
    this.segmentList = segmentList;
    this.statuBar = statuBar;
    this.topBar = topBar;
    this.topLine = topLine;
    this.tvComment = tvComment;
    this.tvGuide = tvGuide;
    this.tvRecommendOther = tvRecommendOther;
    this.webContainer = webContainer;
  }

  /**
   * Preferred form; it delegates with DataBindingUtil.getDefaultComponent(). attachToRoot decides
   * whether the tree is added to root or whether root only provides layout parameters.
   */
  @NonNull
  public static ActivityLiangshanCmsImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityLiangshanCmsImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type argument makes inflateInternal return this binding type for the layout's
    // root.
    return ViewDataBinding.<ActivityLiangshanCmsImageTextBinding>inflateInternal(inflater, R.layout.activity_liangshan_cms_image_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLiangshanCmsImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityLiangshanCmsImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityLiangshanCmsImageTextBinding>inflateInternal(inflater, R.layout.activity_liangshan_cms_image_text, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityLiangshanCmsImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityLiangshanCmsImageTextBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited bind looks up by layout id and returns a ViewDataBinding, hence the cast.
    return (ActivityLiangshanCmsImageTextBinding)bind(bindingComponent, view, R.layout.activity_liangshan_cms_image_text);
  }
}
