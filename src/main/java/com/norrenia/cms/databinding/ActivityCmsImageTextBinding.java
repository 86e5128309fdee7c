/*
 * Binds the views of the activity_cms_image_text layout to typed, non-null public fields, so
 * activity code can reach each view directly instead of looking it up by id. The abstract class
 * only stores the views it is handed in its constructor; ActivityCmsImageTextBindingImpl finds
 * them in the inflated tree and passes them in. The static inflate methods build the view tree
 * from R.layout.activity_cms_image_text through ViewDataBinding.inflateInternal, while bind wraps
 * a view that is already inflated. The overloads without a component argument fall back to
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
import com.norrenia.core.widget.CircleButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class ActivityCmsImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImgBack;

  @NonNull
  public final ImageView TopListener;

  @NonNull
  public final ImageView TopMore;

  @NonNull
  public final TextView TvInfo;

  @NonNull
  public final TextView TvTitle;

  @NonNull
  public final CircleButton autherThumb;

  @NonNull
  public final LinearLayout btmLL;

  @NonNull
  public final LinearLayout centerShareLl;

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
  public final TextView completeVideoTv;

  /**
   * Root view of the layout: ActivityCmsImageTextBindingImpl passes bindings[0], the slot left for
   * the root, into this field.
   */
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

  @NonNull
  public final ImageView imgPrise;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout linearAttachmentContainer;

  @NonNull
  public final ImageView luzhouCenterImg;

  /**
   * Filled from the view with id nest_scroll_view. Underscored ids become camel-case fields
   * throughout this class, e.g. segment_list becomes segmentList and comment_numbertxt becomes
   * commentNumbertxt.
   */
  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final TextView priseNumbertxt;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final SegmentListView segmentList;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statuBar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvBottomInfo;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvRecommendOther;

  @NonNull
  public final RelativeLayout webContainer;

  /**
   * Each argument is assigned once to its final field; _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding. The parameter order is a contract with
   * ActivityCmsImageTextBindingImpl, which casts its bindings slots in exactly this sequence.
   * Reordering parameters of the same type, such as the many TextViews or ImageViews, would
   * silently put views in the wrong fields.
   */
  protected ActivityCmsImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImgBack, ImageView TopListener, ImageView TopMore, TextView TvInfo, TextView TvTitle,
      CircleButton autherThumb, LinearLayout btmLL, LinearLayout centerShareLl,
      RelativeLayout cmsDetailBigVideoFl, FrameLayout cmsDetailSmallVideoFl,
      FrameLayout cmsNestSmallVideoFl, ImageView commentEmptyImg, RecyclerView commentList,
      TextView commentNumbertxt, TextView completeVideoTv, RelativeLayout container,
      QMUIRadiusImageView2 imgAdBtm, QMUIRadiusImageView2 imgAdCenter,
      QMUIRadiusImageView2 imgAdTop, ImageView imgComment, ImageView imgFavorite,
      ImageView imgPrise, ImageView imgShare, LinearLayout linearAttachmentContainer,
      ImageView luzhouCenterImg, NestedScrollView nestScrollView, TextView priseNumbertxt,
      LinearLayout recommendContainer, RecyclerView recordRecycler, RecyclerView recyclerRecommend,
      SegmentListView segmentList, View statuBar, RelativeLayout topBar, View topLine,
      TextView tvBottomInfo, TextView tvComment, TextView tvGuide, TextView tvRecommendOther,
      RelativeLayout webContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImgBack = ImgBack;
    this.TopListener = TopListener;
    this.TopMore = TopMore;
    this.TvInfo = TvInfo;
    this.TvTitle = TvTitle;
    this.autherThumb = autherThumb;
    this.btmLL = btmLL;
    this.centerShareLl = centerShareLl;
    this.cmsDetailBigVideoFl = cmsDetailBigVideoFl;
    this.cmsDetailSmallVideoFl = cmsDetailSmallVideoFl;
    this.cmsNestSmallVideoFl = cmsNestSmallVideoFl;
    this.commentEmptyImg = commentEmptyImg;
    this.commentList = commentList;
    this.commentNumbertxt = commentNumbertxt;
    this.completeVideoTv = completeVideoTv;
    this.container = container;
    this.imgAdBtm = imgAdBtm;
    this.imgAdCenter = imgAdCenter;
    this.imgAdTop = imgAdTop;
    this.imgComment = imgComment;
    this.imgFavorite = imgFavorite;
    this.imgPrise = imgPrise;
    this.imgShare = imgShare;
    this.linearAttachmentContainer = linearAttachmentContainer;
    this.luzhouCenterImg = luzhouCenterImg;
    this.nestScrollView = nestScrollView;
    this.priseNumbertxt = priseNumbertxt;
    this.recommendContainer = recommendContainer;
    this.recordRecycler = recordRecycler;
    this.recyclerRecommend = recyclerRecommend;
    this.segmentList = segmentList;
    this.statuBar = statuBar;
    this.topBar = topBar;
    this.topLine = topLine;
    this.tvBottomInfo = tvBottomInfo;
    this.tvComment = tvComment;
    this.tvGuide = tvGuide;
    this.tvRecommendOther = tvRecommendOther;
    this.webContainer = webContainer;
  }

  /**
   * Preferred entry point, the same as the four-argument form with the default component. When
   * attachToRoot is true the inflated tree is added to root; when it is false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityCmsImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCmsImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource and returns the binding for its root, typed
    // through the explicit type argument.
    return ViewDataBinding.<ActivityCmsImageTextBinding>inflateInternal(inflater, R.layout.activity_cms_image_text, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCmsImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the returned root has no parent and the caller
    // must place it, e.g. with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCmsImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityCmsImageTextBinding>inflateInternal(inflater, R.layout.activity_cms_image_text, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_cms_image_text; uses the default component.
   */
  public static ActivityCmsImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCmsImageTextBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited bind is keyed by the layout id and returns a plain ViewDataBinding, hence the
    // cast.
    return (ActivityCmsImageTextBinding)bind(bindingComponent, view, R.layout.activity_cms_image_text);
  }
}
