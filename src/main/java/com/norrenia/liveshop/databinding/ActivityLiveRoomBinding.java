/*
 * Holds typed references to the views of the activity_live_room layout together with the
 * LiveRoomViewModel bound to them, on top of the androidx ViewDataBinding base class. Callers
 * obtain an instance through inflate, which builds the view tree from the layout, or through bind,
 * which wraps a view tree already inflated from it. Both routes pass the layout id and a binding
 * component to ViewDataBinding, and the overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). View fields are fixed when the object is built, and the
 * model is swapped only through setViewModel.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.viewmodel.LiveRoomViewModel;
import com.norrenia.liveshop.ui.widget.ClearScreenLayout;
import com.norrenia.liveshop.ui.widget.LiveScrollTextView;
import com.norrenia.liveshop.ui.widget.PraiseBubble;
import com.norrenia.liveshop.ui.widget.VideoController;
import com.norrenia.videoijkplayer.media.IjkVideoView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

/**
 * Abstract since setViewModel has no body here; a subclass reached through inflate or bind
 * provides it.
 */
public abstract class ActivityLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView anmLotteryView;

  @NonNull
  public final LottieAnimationView anmPraiseView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final LinearLayout btmAct;

  @NonNull
  public final LinearLayout btmEiteLl;

  @NonNull
  public final ImageButton btnLiveRoomBooster;

  @NonNull
  public final ImageButton btnLiveRoomWxgroup;

  @NonNull
  public final ImageView clearHint;

  @NonNull
  public final ClearScreenLayout clearLayout;

  @NonNull
  public final QMUIRoundRelativeLayout floatCommodity;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final ImageView imagePlayback;

  @NonNull
  public final ImageView imageTv;

  @NonNull
  public final QMUIRadiusImageView ivHead;

  @NonNull
  public final ImageView ivHeadClose;

  @NonNull
  public final QMUIRadiusImageView2 ivLiveEndHead;

  @NonNull
  public final QMUIRadiusImageView ivShopImg;

  @NonNull
  public final TextView liveEndHein;

  @NonNull
  public final FrameLayout lottieContainer;

  @NonNull
  public final IjkVideoView mainVideo;

  @NonNull
  public final EditText messageEt;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final PraiseBubble praiseBubble;

  @NonNull
  public final RecyclerView quickWords;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final LiveScrollTextView scrollNotice;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final TextView tvCenterNotice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final VideoController videoSeek;

  @Bindable
  protected LiveRoomViewModel mViewModel;

  protected ActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView anmLotteryView, LottieAnimationView anmPraiseView,
      ConstraintLayout bottomContainer, LinearLayout btmAct, LinearLayout btmEiteLl,
      ImageButton btnLiveRoomBooster, ImageButton btnLiveRoomWxgroup, ImageView clearHint,
      ClearScreenLayout clearLayout, QMUIRoundRelativeLayout floatCommodity,
      FrameLayout giftContainer, ImageView imagePlayback, ImageView imageTv,
      QMUIRadiusImageView ivHead, ImageView ivHeadClose, QMUIRadiusImageView2 ivLiveEndHead,
      QMUIRadiusImageView ivShopImg, TextView liveEndHein, FrameLayout lottieContainer,
      IjkVideoView mainVideo, EditText messageEt, RecyclerView messageRecycler,
      LinearLayout noticeLayout, PraiseBubble praiseBubble, RecyclerView quickWords,
      RelativeLayout rlHead, LiveScrollTextView scrollNotice, RelativeLayout topContainer,
      TextView tvCenterNotice, TextView tvName, TextView tvShopName, RelativeLayout userInfo,
      VideoController videoSeek) {
    // The third argument tells the base class how many observable fields the layout expressions
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    // The order follows the parameter list, which matches field declaration order; a final field
    // left unassigned would not compile.
    this.anmLotteryView = anmLotteryView;
    this.anmPraiseView = anmPraiseView;
    this.bottomContainer = bottomContainer;
    this.btmAct = btmAct;
    this.btmEiteLl = btmEiteLl;
    this.btnLiveRoomBooster = btnLiveRoomBooster;
    this.btnLiveRoomWxgroup = btnLiveRoomWxgroup;
    this.clearHint = clearHint;
    this.clearLayout = clearLayout;
    this.floatCommodity = floatCommodity;
    this.giftContainer = giftContainer;
    this.imagePlayback = imagePlayback;
    this.imageTv = imageTv;
    this.ivHead = ivHead;
    this.ivHeadClose = ivHeadClose;
    this.ivLiveEndHead = ivLiveEndHead;
    this.ivShopImg = ivShopImg;
    this.liveEndHein = liveEndHein;
    this.lottieContainer = lottieContainer;
    this.mainVideo = mainVideo;
    this.messageEt = messageEt;
    this.messageRecycler = messageRecycler;
    this.noticeLayout = noticeLayout;
    this.praiseBubble = praiseBubble;
    this.quickWords = quickWords;
    this.rlHead = rlHead;
    this.scrollNotice = scrollNotice;
    this.topContainer = topContainer;
    this.tvCenterNotice = tvCenterNotice;
    this.tvName = tvName;
    this.tvShopName = tvShopName;
    this.userInfo = userInfo;
    this.videoSeek = videoSeek;
  }

  /**
   * The concrete body stores the model and requests a rebind of the layout expressions; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable LiveRoomViewModel viewModel);

  @Nullable
  public LiveRoomViewModel getViewModel() {
    // Gives back the model last passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, which is what the two paths
    // share.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_live_room; with attachToRoot false the root only shapes the layout
    // parameters and the view stays detached.
    return ViewDataBinding.<ActivityLiveRoomBinding>inflateInternal(inflater, R.layout.activity_live_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view is returned detached, and the caller must
    // place getRoot() into a container.
    return ViewDataBinding.<ActivityLiveRoomBinding>inflateInternal(inflater, R.layout.activity_live_room, null, false, component);
  }

  public static ActivityLiveRoomBinding bind(@NonNull View view) {
    // Binds an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_live_room, because the base bind
    // resolves the binding from that layout id.
    return (ActivityLiveRoomBinding)bind(component, view, R.layout.activity_live_room);
  }
}
