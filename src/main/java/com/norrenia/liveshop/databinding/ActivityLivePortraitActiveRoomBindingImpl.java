/*
 * Binds a LiveRoomViewModel to the portrait live-room layout: it watches 21 observable fields of
 * the view model and pushes their values into text, images, visibility, click commands, the video
 * view and two RecyclerViews. All state lives in one long of dirty bits: 0x1–0x100000 mark which
 * watched field changed, 0x200000 a new view model, 0x400000 a full invalidation. A field
 * notification goes through onFieldChange to its own handler, which sets its bit. setViewModel and
 * invalidateAll set their bits and request a rebind. executeBindings then takes and clears the
 * bits, re-reads and re-registers only the dirty fields, and writes only to the views those bits
 * cover, while text typed into messageEt flows back into etMessageText.
 */
package com.norrenia.liveshop.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.norrenia.core.global_config.app_config.BuildApkCheckManager;
import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers;
import com.norrenia.liveshop.core.binding.viewadapter.textview.TextViewAdapter;
import com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter;
import com.norrenia.liveshop.core.utils.StringConvert;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;
import com.norrenia.liveshop.ui.viewmodel.LiveRoomViewModel;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Every mask tested in executeBindings includes both 0x200000 and 0x400000, so a new view model or
 * a full invalidation refreshes every view, while a single field change refreshes only the views
 * tied to that field.
 */
public class ActivityLivePortraitActiveRoomBindingImpl extends ActivityLivePortraitActiveRoomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userInfo, 42);
        sViewsWithIds.put(R.id.rl_head, 43);
        sViewsWithIds.put(R.id.top_container, 44);
        sViewsWithIds.put(R.id.noticeLayout, 45);
        sViewsWithIds.put(R.id.scrollNotice, 46);
        sViewsWithIds.put(R.id.bottom_container, 47);
        sViewsWithIds.put(R.id.gift_container, 48);
        sViewsWithIds.put(R.id.praiseBubble, 49);
        sViewsWithIds.put(R.id.btmEiteLl, 50);
        sViewsWithIds.put(R.id.live_end_hein, 51);
        sViewsWithIds.put(R.id.lottie_container, 52);
    }
    /**
     * Bound views that the parent binding class does not expose; the constructor takes each from a
     * fixed slot of the bindings array.
     */
    @NonNull
    private final android.widget.TextView visitorCountView;
    @NonNull
    private final android.widget.ImageButton topSubscriptionButton;
    @NonNull
    private final android.widget.ImageView closeImage;
    @NonNull
    private final android.widget.FrameLayout liveEndLayout;
    @NonNull
    private final android.widget.TextView shopPriceView;
    @NonNull
    private final android.widget.TextView shopCountView;
    @NonNull
    private final android.widget.TextView tvMessageView;
    @NonNull
    private final android.widget.ImageButton giftButton;
    @NonNull
    private final android.widget.ImageButton shareButton;
    @NonNull
    private final android.widget.ImageView previewImage;
    @NonNull
    private final android.widget.TextView lickCountView;
    @NonNull
    private final android.widget.TextView etCountView;
    @NonNull
    private final android.widget.ImageButton sendMessageButton;
    @NonNull
    private final android.widget.ImageView ownerAvatarImage;
    @NonNull
    private final android.widget.TextView ownerNameView;
    @NonNull
    private final android.widget.ImageView shareImage;
    @NonNull
    private final android.widget.TextView endDurationView;
    @NonNull
    private final android.widget.ImageButton endCloseButton;
    @NonNull
    private final android.widget.TextView startTimeView;
    @NonNull
    private final android.widget.ImageButton subscriptionButton;
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * Two-way binding for messageEt: after each text change, the current text is copied into
     * viewModel.etMessageText. The set fires field 8, so the next rebind writes the same text back
     * to messageEt; androidx TextViewBindingAdapter.setText leaves the view alone when the text is
     * unchanged, which ends the round trip.
     */
    private InverseBindingListener messageEtandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageEt);
            com.norrenia.liveshop.ui.viewmodel.LiveRoomViewModel viewModel = mViewModel;
            boolean viewModelEtMessageTextJavaLangObjectNull1 = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelEtMessageText1 = null;

            // With no view model, or with no etMessageText field, the typed text is dropped and
            // nothing is written.
            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {

                viewModelEtMessageText1 = viewModel.etMessageText;

                viewModelEtMessageTextJavaLangObjectNull1 = (viewModelEtMessageText1) != (null);
                if (viewModelEtMessageTextJavaLangObjectNull1) {

                    viewModelEtMessageText1.set(((java.lang.String) (callbackArg_0)));
                }
            }

        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with
     * 0x400000 before any binding runs. Bits 0x1–0x400000 are persistent requests. Higher bits are
     * only set on the local copy inside executeBindings, where they record which side of a null
     * check or condition applies.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills a 54-slot array: slots 42–52 come from
     * sViewsWithIds, and the other slots hold the views the layout marks for binding.
     */
    public ActivityLivePortraitActiveRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityLivePortraitActiveRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 21 is the number of observable local field ids (0–20) that onFieldChange and
        // updateRegistration share; the remaining arguments give the parent class its view fields
        // from fixed slots of the array.
        super(bindingComponent, root, 21
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (com.norrenia.liveshop.ui.widget.ClearScreenLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[38]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[22]
            , (android.widget.TextView) bindings[51]
            , (android.widget.FrameLayout) bindings[52]
            , (com.norrenia.videoijkplayer.media.IjkVideoView) bindings[1]
            , (android.widget.EditText) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[45]
            , (com.norrenia.liveshop.ui.widget.PraiseBubble) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.RelativeLayout) bindings[43]
            , (com.norrenia.liveshop.ui.widget.LiveScrollTextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.norrenia.liveshop.ui.widget.VideoController) bindings[32]
            );
        // Clearing the tag on each bound view removes the marker the layout left for mapBindings,
        // so the tag is free again once the views are found.
        this.anmLotteryView.setTag(null);
        this.anmPraiseView.setTag(null);
        this.btmAct.setTag(null);
        this.btnLiveRoomBooster.setTag(null);
        this.btnLiveRoomWxgroup.setTag(null);
        this.clearHint.setTag(null);
        this.clearLayout.setTag(null);
        this.floatCommodity.setTag(null);
        this.imagePlayback.setTag(null);
        this.imageTv.setTag(null);
        this.ivHead.setTag(null);
        this.ivHeadClose.setTag(null);
        this.ivLiveEndHead.setTag(null);
        this.ivShopImg.setTag(null);
        this.mainVideo.setTag(null);
        this.visitorCountView = (android.widget.TextView) bindings[10];
        this.visitorCountView.setTag(null);
        this.topSubscriptionButton = (android.widget.ImageButton) bindings[11];
        this.topSubscriptionButton.setTag(null);
        this.closeImage = (android.widget.ImageView) bindings[12];
        this.closeImage.setTag(null);
        this.liveEndLayout = (android.widget.FrameLayout) bindings[2];
        this.liveEndLayout.setTag(null);
        this.shopPriceView = (android.widget.TextView) bindings[24];
        this.shopPriceView.setTag(null);
        this.shopCountView = (android.widget.TextView) bindings[26];
        this.shopCountView.setTag(null);
        this.tvMessageView = (android.widget.TextView) bindings[27];
        this.tvMessageView.setTag(null);
        this.giftButton = (android.widget.ImageButton) bindings[28];
        this.giftButton.setTag(null);
        this.shareButton = (android.widget.ImageButton) bindings[29];
        this.shareButton.setTag(null);
        this.previewImage = (android.widget.ImageView) bindings[3];
        this.previewImage.setTag(null);
        this.lickCountView = (android.widget.TextView) bindings[31];
        this.lickCountView.setTag(null);
        this.etCountView = (android.widget.TextView) bindings[35];
        this.etCountView.setTag(null);
        this.sendMessageButton = (android.widget.ImageButton) bindings[36];
        this.sendMessageButton.setTag(null);
        this.ownerAvatarImage = (android.widget.ImageView) bindings[37];
        this.ownerAvatarImage.setTag(null);
        this.ownerNameView = (android.widget.TextView) bindings[39];
        this.ownerNameView.setTag(null);
        this.shareImage = (android.widget.ImageView) bindings[4];
        this.shareImage.setTag(null);
        this.endDurationView = (android.widget.TextView) bindings[40];
        this.endDurationView.setTag(null);
        this.endCloseButton = (android.widget.ImageButton) bindings[41];
        this.endCloseButton.setTag(null);
        this.startTimeView = (android.widget.TextView) bindings[5];
        this.startTimeView.setTag(null);
        this.subscriptionButton = (android.widget.ImageButton) bindings[6];
        this.subscriptionButton.setTag(null);
        this.titleView = (android.widget.TextView) bindings[53];
        this.titleView.setTag(null);
        this.messageEt.setTag(null);
        this.messageRecycler.setTag(null);
        this.quickWords.setTag(null);
        this.tvCenterNotice.setTag(null);
        this.tvName.setTag(null);
        this.tvShopName.setTag(null);
        this.videoSeek.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind, which registers every observable and installs the text watcher and layout
        // managers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x400000 is in every mask
                // tested by executeBindings and forces every block to run anyway.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a lone field bit from a single notification.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel belongs to this layout; any other id is ignored and reported with
        // false. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.LiveRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.LiveRoomViewModel ViewModel) {
        // Bit 0x200000 is in every per-field mask, so the next pass re-reads each field from the
        // new view model and moves all registrations to it. With null, each view falls back to the
        // null defaults in executeBindings: empty text, false flags and entity state 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Observers of this binding hear about the new viewModel property before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id under which executeBindings registered the observable; id n
        // always sets bit 1<<n, e.g. id 3 sets 0x8. Returning true marks the change as relevant,
        // so a rebind follows; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCenterNotice((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCommodityPriceDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowWxgroup((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCommodity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean>) object, fieldId);
            case 5 :
                return onChangeViewModelMessageObservableList((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.LiveRoomMessageItemViewModel>) object, fieldId);
            case 6 :
                return onChangeViewModelCommodityIsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelCenterNoticeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelEtMessageText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelLickCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelPreviewCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelIsShowClearHint((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelLotteryIsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelIsSubscription((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelIsPlayPraiseAnimation((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelPlayAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelIsShowBooster((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelQuickWordsObservableList((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.QuickWordsItemViewModel>) object, fieldId);
            case 18 :
                return onChangeViewModelCommodityNum((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelVideoSeekSwitch((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-value notifications (fieldId BR._all, which ObservableField.set sends) count here
     * and in every handler below. Bit 0x1 reruns the isShowCenterNotice block and the slide
     * visibility of tvCenterNotice.
     */
    private boolean onChangeViewModelIsShowCenterNotice(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowCenterNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the commodity block (mask 0x600012), but without 0x10 it skips cover, price
     * and name, so only the drawable beside shopPriceView changes.
     */
    private boolean onChangeViewModelCommodityPriceDrawable(androidx.databinding.ObservableInt ViewModelCommodityPriceDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes both the isVisible and the slideVisible call of btnLiveRoomWxgroup.
     */
    private boolean onChangeViewModelIsShowWxgroup(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowWxgroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 rewrites startTimeView, with a null value shown as an empty string.
     */
    private boolean onChangeViewModelStartTime(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads the whole commodity, re-registers its nested price drawable under id 1,
     * and refreshes ivShopImg, shopPriceView, tvShopName and the price drawable.
     */
    private boolean onChangeViewModelCommodity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean> ViewModelCommodity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rebinds the messageRecycler adapter with the current item binding and message list.
     */
    private boolean onChangeViewModelMessageObservableList(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.LiveRoomMessageItemViewModel> ViewModelMessageObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the scaleVisible call on floatCommodity; a null value counts as false.
     */
    private boolean onChangeViewModelCommodityIsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCommodityIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 rewrites tvCenterNotice's text only; its visibility depends on bit 0x1.
     */
    private boolean onChangeViewModelCenterNoticeText(androidx.databinding.ObservableField<java.lang.String> ViewModelCenterNoticeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the "n/50" counter and the messageEt text from one read of
     * etMessageText.
     */
    private boolean onChangeViewModelEtMessageText(androidx.databinding.ObservableField<java.lang.String> ViewModelEtMessageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 reformats lickCount through convertFeedUgc into lickCountView; a null count shows
     * as convertFeedUgc(0).
     */
    private boolean onChangeViewModelLickCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLickCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes both the visibility and the image of previewImage.
     */
    private boolean onChangeViewModelPreviewCoverUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelPreviewCoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 shows or hides clearHint.
     */
    private boolean onChangeViewModelIsShowClearHint(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowClearHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the slideVisible call on anmLotteryView; its top margin depends on the
     * entity bit.
     */
    private boolean onChangeViewModelLotteryIsVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLotteryIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 swaps the backgrounds of both subscription buttons together.
     */
    private boolean onChangeViewModelIsSubscription(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSubscription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 starts or stops the praise Lottie animation.
     */
    private boolean onChangeViewModelIsPlayPraiseAnimation(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPlayPraiseAnimation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 rebinds the video with the new address and re-evaluates imageTv visibility
     * through the TV-play check.
     */
    private boolean onChangeViewModelPlayAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelPlayAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 refreshes both visibility calls of btnLiveRoomBooster.
     */
    private boolean onChangeViewModelIsShowBooster(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowBooster, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 rebinds the quickWords adapter with the current item binding and list.
     */
    private boolean onChangeViewModelQuickWordsObservableList(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.QuickWordsItemViewModel> ViewModelQuickWordsObservableList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 rewrites shopCountView, with a null count shown as "0".
     */
    private boolean onChangeViewModelCommodityNum(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCommodityNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 shows or hides videoSeek.
     */
    private boolean onChangeViewModelVideoSeekSwitch(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVideoSeekSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 refreshes every entity-driven view: owner name and avatars, title, end
     * duration, visitor count, state-based visibility, the lottery margin and the video call.
     */
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: reads first fill locals and in-pass bits, then writes go to the views.
     * Each block is guarded by its field bit plus 0x600000, so a change to one field touches only
     * that field's views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass uses this one copy of the view model field.
        LiveRoomViewModel viewModel = mViewModel;
        BindingCommand viewModelShareClick = null;
        BindingCommand viewModelShopsClick = null;
        BindingCommand viewModelLotteryClick = null;
        BindingCommand viewModelPraiseClick = null;
        BindingCommand viewModelFloatShopClick = null;
        BindingCommand viewModelSubscriptionClick = null;
        BindingCommand viewModelSendMessageClick = null;
        BindingCommand viewModelTopSubscriptionClick = null;
        BindingCommand viewModelTvMessageClick = null;
        BindingCommand viewModelCloseClick = null;
        BindingCommand viewModelWxGroupClick = null;
        BindingCommand viewModelGiftClick = null;
        java.lang.Boolean viewModelIsShowCenterNoticeGet = null;
        boolean viewModelIsShowCenterNoticeGetJavaLangObjectNull = false;
        ItemBinding viewModelQuickWordsItemBinding = null;
        ObservableList viewModelQuickWordsObservableList = null;
        java.lang.Boolean viewModelIsShowWxgroupGet = null;
        boolean viewModelIsShowWxgroupGetJavaLangObjectNull = false;
        ItemBinding viewModelMessageItemBinding = null;
        ObservableList viewModelMessageObservableList = null;
        java.lang.String viewModelStartTimeGet = null;
        boolean viewModelStartTimeGetJavaLangObjectNull = false;
        java.lang.String viewModelCommodityGetCoverUrl = null;
        java.lang.String viewModelCommodityGetConversionPrice = null;
        java.lang.String viewModelCommodityGetName = null;
        int viewModelCommodityGetPriceDrawableGet = 0;
        java.lang.Boolean viewModelCommodityIsVisibleGet = null;
        boolean viewModelCommodityIsVisibleGetJavaLangObjectNull = false;
        java.lang.String viewModelCenterNoticeTextGet = null;
        boolean viewModelCenterNoticeTextGetJavaLangObjectNull = false;
        java.lang.String viewModelEtMessageTextGet = null;
        java.lang.String viewModelEtMessageTextGetLengthD50 = null;
        java.lang.String viewModelLickCountConvertFeedUgc = null;
        java.lang.String viewModelPreviewCoverUrlGet = null;
        boolean viewModelPreviewCoverUrlGetJavaLangObjectNull = false;
        java.lang.Boolean viewModelIsShowClearHintGet = null;
        boolean viewModelIsShowClearHintGetJavaLangObjectNull = false;
        java.lang.Boolean viewModelLotteryIsVisibleGet = null;
        boolean viewModelLotteryIsVisibleGetJavaLangObjectNull = false;
        Drawable topSubscriptionButtonBackground = null;
        Drawable subscriptionButtonBackground = null;
        java.lang.Boolean viewModelIsPlayPraiseAnimationGet = null;
        boolean viewModelIsPlayPraiseAnimationGetJavaLangObjectNull = false;
        java.lang.String viewModelPlayAddressGet = null;
        java.lang.String viewModelEntityGetOwnerNickname = null;
        java.lang.String viewModelEntityGetTitle = null;
        java.lang.String viewModelEntityGetEndDuration = null;
        java.lang.String viewModelEntityGetOwnerAvatarUrl = null;
        java.lang.String viewModelEntityGetCurrentVisitorCountConvertTagFeedList = null;
        boolean viewModelEntityGetStateNotEqualsInt1 = false;
        boolean viewModelEntityGetStateEqualsInt1 = false;
        boolean viewModelEntityGetStateEqualsInt3 = false;
        boolean viewModelEntityGetHorizontalScreen = false;
        int viewModelEntityGetHorizontalScreenInt222Int10 = 0;
        java.lang.Boolean viewModelIsShowBoosterGet = null;
        boolean viewModelIsShowBoosterGetJavaLangObjectNull = false;
        java.lang.Integer viewModelCommodityNumGet = null;
        boolean viewModelCommodityNumGetJavaLangObjectNull = false;
        java.lang.Boolean viewModelVideoSeekSwitchGet = null;
        boolean viewModelVideoSeekSwitchGetJavaLangObjectNull = false;

        // Skipped when no request bit (0–22) is set, which leaves every local at its null, false
        // or zero default; the TV-play check below runs either way.
        if ((dirtyFlags & 0x7fffffL) != 0) {

                // The click commands are plain fields, not observables, so they are re-read only
                // when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x600000L) != 0) {
                        if (viewModel != null) {
                            viewModelShareClick = viewModel.shareClick;
                            viewModelShopsClick = viewModel.shopsClick;
                            viewModelLotteryClick = viewModel.lotteryClick;
                            viewModelPraiseClick = viewModel.praiseClick;
                            viewModelFloatShopClick = viewModel.floatShopClick;
                            viewModelSubscriptionClick = viewModel.subscriptionClick;
                            viewModelSendMessageClick = viewModel.sendMessageClick;
                            viewModelTopSubscriptionClick = viewModel.topSubscriptionClick;
                            viewModelTvMessageClick = viewModel.tvMessageClick;
                            viewModelCloseClick = viewModel.closeClick;
                            viewModelWxGroupClick = viewModel.wxGroupClick;
                            viewModelGiftClick = viewModel.giftClick;
                        }
                }
                // Each observable block follows the same pattern: take the field from the view
                // model (null if there is none), re-register it under its id so later set calls
                // reach onFieldChange, read its value, then record null or non-null in an in-pass
                // bit, here 0x10000000000000 or 0x8000000000000.
                if ((dirtyFlags & 0x600001L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelIsShowCenterNotice = null;
                        if (viewModel != null) {
                            viewModelIsShowCenterNotice = viewModel.isShowCenterNotice;
                        }
                        // Passing null drops the previous registration, so a field of an earlier
                        // view model stops reaching this binding.
                        updateRegistration(0, viewModelIsShowCenterNotice);

                        if (viewModelIsShowCenterNotice != null) {
                            viewModelIsShowCenterNoticeGet = viewModelIsShowCenterNotice.get();
                        }

                        viewModelIsShowCenterNoticeGetJavaLangObjectNull = (viewModelIsShowCenterNoticeGet) == (null);
                        if (viewModelIsShowCenterNoticeGetJavaLangObjectNull) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                }
                // Only the list is observed. The item binding is read alongside it, but a change
                // to the item binding alone is noticed only when the view model or the list
                // changes.
                if ((dirtyFlags & 0x620000L) != 0) {
                        if (viewModel != null) {
                            viewModelQuickWordsItemBinding = viewModel.quickWordsItemBinding;
                            viewModelQuickWordsObservableList = viewModel.quickWordsObservableList;
                        }
                        updateRegistration(17, viewModelQuickWordsObservableList);
                }
                if ((dirtyFlags & 0x600004L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelIsShowWxgroup = null;
                        if (viewModel != null) {
                            viewModelIsShowWxgroup = viewModel.isShowWxgroup;
                        }
                        updateRegistration(2, viewModelIsShowWxgroup);

                        if (viewModelIsShowWxgroup != null) {
                            viewModelIsShowWxgroupGet = viewModelIsShowWxgroup.get();
                        }

                        viewModelIsShowWxgroupGetJavaLangObjectNull = (viewModelIsShowWxgroupGet) == (null);
                        if (viewModelIsShowWxgroupGetJavaLangObjectNull) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                }
                if ((dirtyFlags & 0x600020L) != 0) {
                        if (viewModel != null) {
                            viewModelMessageItemBinding = viewModel.messageItemBinding;
                            viewModelMessageObservableList = viewModel.messageObservableList;
                        }
                        // Id 5 watches the message list, so adds and removals in it route to bit
                        // 0x20.
                        updateRegistration(5, viewModelMessageObservableList);
                }
                if ((dirtyFlags & 0x600008L) != 0) {
                        ObservableField<java.lang.String> viewModelStartTime = null;
                        if (viewModel != null) {
                            viewModelStartTime = viewModel.startTime;
                        }
                        updateRegistration(3, viewModelStartTime);

                        if (viewModelStartTime != null) {
                            viewModelStartTimeGet = viewModelStartTime.get();
                        }

                        viewModelStartTimeGetJavaLangObjectNull = (viewModelStartTimeGet) == (null);
                        if (viewModelStartTimeGetJavaLangObjectNull) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                }
                // Mask 0x600012 joins the commodity bit with its nested price-drawable bit,
                // because the ObservableInt to watch lives inside the current commodity and must
                // be re-registered under id 1 whenever the commodity changes.
                if ((dirtyFlags & 0x600012L) != 0) {
                        ObservableField<CommodityDetailsBean> viewModelCommodity = null;
                        if (viewModel != null) {
                            viewModelCommodity = viewModel.commodity;
                        }
                        updateRegistration(4, viewModelCommodity);

                        CommodityDetailsBean viewModelCommodityGet = null;
                        if (viewModelCommodity != null) {
                            viewModelCommodityGet = viewModelCommodity.get();
                        }

                        // Cover, price and name are read only when the commodity, the view model
                        // or everything changed; when only the price drawable changed they stay
                        // null, and their views are not written in that pass.
                        if ((dirtyFlags & 0x600010L) != 0 && viewModelCommodityGet != null) {
                            viewModelCommodityGetCoverUrl = viewModelCommodityGet.getCoverUrl();
                            viewModelCommodityGetConversionPrice = viewModelCommodityGet.getConversionPrice();
                            viewModelCommodityGetName = viewModelCommodityGet.getName();
                        }

                        ObservableInt viewModelCommodityGetPriceDrawable = null;
                        if (viewModelCommodityGet != null) {
                            viewModelCommodityGetPriceDrawable = viewModelCommodityGet.getPriceDrawable();
                        }
                        // With no commodity this drops the id-1 registration and the drawable id
                        // stays 0.
                        updateRegistration(1, viewModelCommodityGetPriceDrawable);

                        if (viewModelCommodityGetPriceDrawable != null) {
                            viewModelCommodityGetPriceDrawableGet = viewModelCommodityGetPriceDrawable.get();
                        }
                }
                if ((dirtyFlags & 0x600040L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelCommodityIsVisible = null;
                        if (viewModel != null) {
                            viewModelCommodityIsVisible = viewModel.commodityIsVisible;
                        }
                        updateRegistration(6, viewModelCommodityIsVisible);

                        if (viewModelCommodityIsVisible != null) {
                            viewModelCommodityIsVisibleGet = viewModelCommodityIsVisible.get();
                        }

                        viewModelCommodityIsVisibleGetJavaLangObjectNull = (viewModelCommodityIsVisibleGet) == (null);
                        if (viewModelCommodityIsVisibleGetJavaLangObjectNull) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                }
                if ((dirtyFlags & 0x600080L) != 0) {
                        ObservableField<java.lang.String> viewModelCenterNoticeText = null;
                        if (viewModel != null) {
                            viewModelCenterNoticeText = viewModel.centerNoticeText;
                        }
                        updateRegistration(7, viewModelCenterNoticeText);

                        if (viewModelCenterNoticeText != null) {
                            viewModelCenterNoticeTextGet = viewModelCenterNoticeText.get();
                        }

                        viewModelCenterNoticeTextGetJavaLangObjectNull = (viewModelCenterNoticeTextGet) == (null);
                        if (viewModelCenterNoticeTextGetJavaLangObjectNull) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                }
                if ((dirtyFlags & 0x600100L) != 0) {
                        ObservableField<java.lang.String> viewModelEtMessageText = null;
                        if (viewModel != null) {
                            viewModelEtMessageText = viewModel.etMessageText;
                        }
                        updateRegistration(8, viewModelEtMessageText);

                        if (viewModelEtMessageText != null) {
                            viewModelEtMessageTextGet = viewModelEtMessageText.get();
                        }

                        // E.g. "hello" gives "5/50", and a null text gives "0/50".
                        int viewModelEtMessageTextGetLength = 0;
                        if (viewModelEtMessageTextGet != null) {
                            viewModelEtMessageTextGetLength = viewModelEtMessageTextGet.length();
                        }

                        viewModelEtMessageTextGetLengthD50 = viewModelEtMessageTextGetLength + "/50";
                }
                if ((dirtyFlags & 0x600200L) != 0) {
                        ObservableField<java.lang.Integer> viewModelLickCount = null;
                        if (viewModel != null) {
                            viewModelLickCount = viewModel.lickCount;
                        }
                        updateRegistration(9, viewModelLickCount);

                        // safeUnbox turns a missing field or a null count into 0, so
                        // convertFeedUgc always gets a number.
                        viewModelLickCountConvertFeedUgc = StringConvert.convertFeedUgc(ViewDataBinding.safeUnbox(viewModelLickCount != null ? viewModelLickCount.get() : null));
                }
                if ((dirtyFlags & 0x600400L) != 0) {
                        ObservableField<java.lang.String> viewModelPreviewCoverUrl = null;
                        if (viewModel != null) {
                            viewModelPreviewCoverUrl = viewModel.previewCoverUrl;
                        }
                        updateRegistration(10, viewModelPreviewCoverUrl);

                        if (viewModelPreviewCoverUrl != null) {
                            viewModelPreviewCoverUrlGet = viewModelPreviewCoverUrl.get();
                        }

                        viewModelPreviewCoverUrlGetJavaLangObjectNull = (viewModelPreviewCoverUrlGet) == (null);
                        if (viewModelPreviewCoverUrlGetJavaLangObjectNull) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                }
                if ((dirtyFlags & 0x600800L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelIsShowClearHint = null;
                        if (viewModel != null) {
                            viewModelIsShowClearHint = viewModel.isShowClearHint;
                        }
                        updateRegistration(11, viewModelIsShowClearHint);

                        if (viewModelIsShowClearHint != null) {
                            viewModelIsShowClearHintGet = viewModelIsShowClearHint.get();
                        }

                        viewModelIsShowClearHintGetJavaLangObjectNull = (viewModelIsShowClearHintGet) == (null);
                        if (viewModelIsShowClearHintGetJavaLangObjectNull) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                }
                if ((dirtyFlags & 0x601000L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelLotteryIsVisible = null;
                        if (viewModel != null) {
                            viewModelLotteryIsVisible = viewModel.lotteryIsVisible;
                        }
                        updateRegistration(12, viewModelLotteryIsVisible);

                        if (viewModelLotteryIsVisible != null) {
                            viewModelLotteryIsVisibleGet = viewModelLotteryIsVisible.get();
                        }

                        viewModelLotteryIsVisibleGetJavaLangObjectNull = (viewModelLotteryIsVisibleGet) == (null);
                        if (viewModelLotteryIsVisibleGetJavaLangObjectNull) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                }
                if ((dirtyFlags & 0x602000L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelIsSubscription = null;
                        if (viewModel != null) {
                            viewModelIsSubscription = viewModel.isSubscription;
                        }
                        updateRegistration(13, viewModelIsSubscription);

                        // A null field or value counts as false. The drawables are chosen directly
                        // from this boolean: true gives btn_subscription_y and
                        // btn_top_subscription_y, false the _n and _no versions.
                        boolean viewModelIsSubscriptionGetBooleanValue = ViewDataBinding.safeUnbox(viewModelIsSubscription != null ? viewModelIsSubscription.get() : null);
                        if (viewModelIsSubscriptionGetBooleanValue) {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x20000000L;
                        }

                        subscriptionButtonBackground = AppCompatResources.getDrawable(this.subscriptionButton.getContext(),
                                viewModelIsSubscriptionGetBooleanValue ? R.drawable.btn_subscription_y : R.drawable.btn_subscription_n);
                        topSubscriptionButtonBackground = AppCompatResources.getDrawable(this.topSubscriptionButton.getContext(),
                                viewModelIsSubscriptionGetBooleanValue ? R.drawable.btn_top_subscription_y : R.drawable.btn_top_subscription_no);
                }
                if ((dirtyFlags & 0x604000L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelIsPlayPraiseAnimation = null;
                        if (viewModel != null) {
                            viewModelIsPlayPraiseAnimation = viewModel.isPlayPraiseAnimation;
                        }
                        updateRegistration(14, viewModelIsPlayPraiseAnimation);

                        if (viewModelIsPlayPraiseAnimation != null) {
                            viewModelIsPlayPraiseAnimationGet = viewModelIsPlayPraiseAnimation.get();
                        }

                        viewModelIsPlayPraiseAnimationGetJavaLangObjectNull = (viewModelIsPlayPraiseAnimationGet) == (null);
                        if (viewModelIsPlayPraiseAnimationGetJavaLangObjectNull) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                }
                // Mask 0x708000: the address and the entity are registered together because
                // setVideo needs both the address and the entity's horizontal-screen flag.
                if ((dirtyFlags & 0x708000L) != 0) {
                        ObservableField<java.lang.String> viewModelPlayAddress = null;
                        ObservableField<LiveInfoDetailBean> viewModelEntity = null;
                        if (viewModel != null) {
                            viewModelPlayAddress = viewModel.playAddress;
                            viewModelEntity = viewModel.entity;
                        }
                        updateRegistration(15, viewModelPlayAddress);
                        updateRegistration(20, viewModelEntity);

                        if (viewModelPlayAddress != null) {
                            viewModelPlayAddressGet = viewModelPlayAddress.get();
                        }
                        LiveInfoDetailBean viewModelEntityGet = null;
                        if (viewModelEntity != null) {
                            viewModelEntityGet = viewModelEntity.get();
                        }

                        // Entity text and visibility values are computed only when the entity, the
                        // view model or everything changed, not when only the address changed.
                        if ((dirtyFlags & 0x700000L) != 0) {
                                int viewModelEntityGetState = 0;
                                int viewModelEntityGetCurrentVisitorCount = 0;
                                // With no entity, state stays 0 and the visitor count 0, so the
                                // views tied to state != 1 show, the views tied to 1 and 3 hide,
                                // and the visitor text is convertTagFeedList(0).
                                if (viewModelEntityGet != null) {
                                    viewModelEntityGetOwnerNickname = viewModelEntityGet.getOwner_nickname();
                                    viewModelEntityGetTitle = viewModelEntityGet.getTitle();
                                    viewModelEntityGetState = viewModelEntityGet.getState();
                                    viewModelEntityGetEndDuration = viewModelEntityGet.getEndDuration();
                                    viewModelEntityGetCurrentVisitorCount = viewModelEntityGet.getCurrent_visitor_count();
                                    viewModelEntityGetOwnerAvatarUrl = viewModelEntityGet.getOwner_avatar_url();
                                }

                                // State 1 shows liveEndLayout and ivHeadClose and hides btmAct,
                                // closeImage and lickCountView; any other state does the reverse.
                                // imagePlayback shows only for 3.
                                viewModelEntityGetStateNotEqualsInt1 = viewModelEntityGetState != 1;
                                viewModelEntityGetStateEqualsInt1 = viewModelEntityGetState == 1;
                                viewModelEntityGetStateEqualsInt3 = viewModelEntityGetState == 3;
                                viewModelEntityGetCurrentVisitorCountConvertTagFeedList = StringConvert.convertTagFeedList(viewModelEntityGetCurrentVisitorCount);
                        }

                        // Read outside the inner check, so a change to the address alone still
                        // passes setVideo the entity's current orientation instead of false.
                        if (viewModelEntityGet != null) {
                            viewModelEntityGetHorizontalScreen = viewModelEntityGet.isHorizontalScreen();
                        }
                        if ((dirtyFlags & 0x700000L) != 0) {
                                if (viewModelEntityGetHorizontalScreen) {
                                        dirtyFlags |= 0x4000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000L;
                                }

                                // Top margin for the lottery animation: 222 for a
                                // horizontal-screen entity, 10 otherwise or with no entity.
                                viewModelEntityGetHorizontalScreenInt222Int10 = viewModelEntityGetHorizontalScreen ? 222 : 10;
                        }
                }
                if ((dirtyFlags & 0x610000L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelIsShowBooster = null;
                        if (viewModel != null) {
                            viewModelIsShowBooster = viewModel.isShowBooster;
                        }
                        updateRegistration(16, viewModelIsShowBooster);

                        if (viewModelIsShowBooster != null) {
                            viewModelIsShowBoosterGet = viewModelIsShowBooster.get();
                        }

                        // A null booster flag counts as false, which hides btnLiveRoomBooster
                        // through both of its visibility calls.
                        viewModelIsShowBoosterGetJavaLangObjectNull = (viewModelIsShowBoosterGet) == (null);
                        if (viewModelIsShowBoosterGetJavaLangObjectNull) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                }
                if ((dirtyFlags & 0x640000L) != 0) {
                        ObservableField<java.lang.Integer> viewModelCommodityNum = null;
                        if (viewModel != null) {
                            viewModelCommodityNum = viewModel.commodityNum;
                        }
                        updateRegistration(18, viewModelCommodityNum);

                        if (viewModelCommodityNum != null) {
                            viewModelCommodityNumGet = viewModelCommodityNum.get();
                        }

                        // In-pass bit 0x800000000000 (non-null count) is the only case in which
                        // the count is turned into a string below.
                        viewModelCommodityNumGetJavaLangObjectNull = (viewModelCommodityNumGet) == (null);
                        if (viewModelCommodityNumGetJavaLangObjectNull) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                }
                if ((dirtyFlags & 0x680000L) != 0) {
                        ObservableField<java.lang.Boolean> viewModelVideoSeekSwitch = null;
                        if (viewModel != null) {
                            viewModelVideoSeekSwitch = viewModel.videoSeekSwitch;
                        }
                        updateRegistration(19, viewModelVideoSeekSwitch);

                        if (viewModelVideoSeekSwitch != null) {
                            viewModelVideoSeekSwitchGet = viewModelVideoSeekSwitch.get();
                        }

                        // A null seek switch counts as false for videoSeek.
                        viewModelVideoSeekSwitchGetJavaLangObjectNull = (viewModelVideoSeekSwitchGet) == (null);
                        if (viewModelVideoSeekSwitchGetJavaLangObjectNull) {
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                }
        }
        // Runs whenever the address may have changed. BuildApkCheckManager.checkTvPlay() chooses
        // between in-pass bits 0x4000000000 and 0x2000000000, and only the first lets imageTv
        // show.
        if ((dirtyFlags & 0x608000L) != 0) {
                if (BuildApkCheckManager.checkTvPlay()) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
        }

        boolean viewModelPreviewCoverUrlGetEqualsEmptyString = (dirtyFlags & 0x20000000000L) != 0 && "".equals(viewModelPreviewCoverUrlGet);
        // Each Boolean-driven flag like this one is true only when its block ran and the value is
        // non-null and true; a null field or value gives false.
        boolean anmLotteryViewVisible = (dirtyFlags & 0x601000L) != 0 && !viewModelLotteryIsVisibleGetJavaLangObjectNull ? viewModelLotteryIsVisibleGet.booleanValue() : false;
        java.lang.String startTimeText = null;
        if ((dirtyFlags & 0x600008L) != 0) {
            // A null start time becomes an empty string, so startTimeView is cleared instead of
            // being left unchanged.
            startTimeText = viewModelStartTimeGetJavaLangObjectNull ? "" : viewModelStartTimeGet;
        }
        boolean clearHintVisible = (dirtyFlags & 0x600800L) != 0 && !viewModelIsShowClearHintGetJavaLangObjectNull ? viewModelIsShowClearHintGet.booleanValue() : false;
        // The count is turned into a string only when the non-null bit is set, e.g. 12 gives "12".
        java.lang.String viewModelCommodityNumGetString = (dirtyFlags & 0x800000000000L) != 0 ? String.valueOf(ViewDataBinding.safeUnbox(viewModelCommodityNumGet)) : null;
        boolean floatCommodityVisible = (dirtyFlags & 0x600040L) != 0 && !viewModelCommodityIsVisibleGetJavaLangObjectNull ? viewModelCommodityIsVisibleGet.booleanValue() : false;
        java.lang.String centerNoticeText = null;
        if ((dirtyFlags & 0x600080L) != 0) {
            // A null notice becomes an empty string.
            centerNoticeText = viewModelCenterNoticeTextGetJavaLangObjectNull ? "" : viewModelCenterNoticeTextGet;
        }
        // True only for an address that is neither null nor empty (TextUtils.isEmpty covers both)
        // and only when checkTvPlay() returned true.
        boolean imageTvVisible = (dirtyFlags & 0x4000000000L) != 0 ? !TextUtils.isEmpty(viewModelPlayAddressGet) : false;
        boolean boosterVisible = (dirtyFlags & 0x610000L) != 0 && !viewModelIsShowBoosterGetJavaLangObjectNull ? viewModelIsShowBoosterGet.booleanValue() : false;
        boolean praiseAnimationPlaying = (dirtyFlags & 0x604000L) != 0 && !viewModelIsPlayPraiseAnimationGetJavaLangObjectNull ? viewModelIsPlayPraiseAnimationGet.booleanValue() : false;
        boolean videoSeekVisible = (dirtyFlags & 0x680000L) != 0 && !viewModelVideoSeekSwitchGetJavaLangObjectNull ? viewModelVideoSeekSwitchGet.booleanValue() : false;
        boolean centerNoticeVisible = (dirtyFlags & 0x600001L) != 0 && !viewModelIsShowCenterNoticeGetJavaLangObjectNull ? viewModelIsShowCenterNoticeGet.booleanValue() : false;
        boolean wxgroupVisible = (dirtyFlags & 0x600004L) != 0 && !viewModelIsShowWxgroupGetJavaLangObjectNull ? viewModelIsShowWxgroupGet.booleanValue() : false;
        // checkTvPlay() is called again here, so imageTv stays hidden unless the address block ran
        // and this second call also returns true.
        if ((dirtyFlags & 0x608000L) == 0 || !BuildApkCheckManager.checkTvPlay()) {
            imageTvVisible = false;
        }
        // previewImage shows only for a non-null, non-empty URL; a null URL sets bit 0x40000000000
        // instead, so the empty-string test is skipped for it.
        boolean previewImageVisible = (dirtyFlags & 0x600400L) != 0 ? !(viewModelPreviewCoverUrlGetJavaLangObjectNull || viewModelPreviewCoverUrlGetEqualsEmptyString) : false;
        java.lang.String shopCountText = null;
        if ((dirtyFlags & 0x640000L) != 0) {
            // A null count shows as "0".
            shopCountText = viewModelCommodityNumGetJavaLangObjectNull ? "0" : viewModelCommodityNumGetString;
        }
        // From here on, each block writes to views only when its mask overlaps the dirty bits, so
        // views whose bits are clear keep whatever the last pass set.
        if ((dirtyFlags & 0x700000L) != 0) {
            ViewAdapter.layoutMarginTop(this.anmLotteryView, viewModelEntityGetHorizontalScreenInt222Int10);
            ViewAdapter.isVisible(this.btmAct, viewModelEntityGetStateNotEqualsInt1);
            ViewAdapter.isVisible(this.imagePlayback, viewModelEntityGetStateEqualsInt3);
            // The same owner avatar URL feeds three image views: ivHead, ivLiveEndHead and
            // ownerAvatarImage.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.ivHead, viewModelEntityGetOwnerAvatarUrl, 0, 0, false);
            ViewAdapter.isVisible(this.ivHeadClose, viewModelEntityGetStateEqualsInt1);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.ivLiveEndHead, viewModelEntityGetOwnerAvatarUrl, 0, 0, false);
            // Visitor text comes from convertTagFeedList, so it is the short count with the viewer
            // suffix.
            TextViewBindingAdapter.setText(this.visitorCountView, viewModelEntityGetCurrentVisitorCountConvertTagFeedList);
            ViewAdapter.isVisible(this.closeImage, viewModelEntityGetStateNotEqualsInt1);
            ViewAdapter.isVisible(this.liveEndLayout, viewModelEntityGetStateEqualsInt1);
            ViewAdapter.isVisible(this.lickCountView, viewModelEntityGetStateNotEqualsInt1);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.ownerAvatarImage, viewModelEntityGetOwnerAvatarUrl, 0, 0, false);
            // ownerNameView and tvName both show the owner nickname.
            TextViewBindingAdapter.setText(this.ownerNameView, viewModelEntityGetOwnerNickname);
            TextViewBindingAdapter.setText(this.endDurationView, viewModelEntityGetEndDuration);
            TextViewBindingAdapter.setText(this.tvName, viewModelEntityGetOwnerNickname);
            TextViewBindingAdapter.setText(this.titleView, viewModelEntityGetTitle);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // The lottery view's slideVisible call passes 1 as its last argument, while the other
            // slideVisible calls pass 0.
            ViewAdapter.slideVisible(this.anmLotteryView, anmLotteryViewVisible, 1);
        }
        // All 15 click bindings share the view-model/invalidate mask. closeClick is bound to
        // ivHeadClose, closeImage and endCloseButton, and shareClick to shareButton and
        // shareImage. Only the praise view passes a non-zero last argument, 150L.
        if ((dirtyFlags & 0x600000L) != 0) {
            ViewAdapter.onClickCommand(this.anmLotteryView, viewModelLotteryClick, false, 0L);
            ViewAdapter.onClickCommand(this.anmPraiseView, viewModelPraiseClick, false, 150L);
            ViewAdapter.onClickCommand(this.btnLiveRoomWxgroup, viewModelWxGroupClick, false, 0L);
            ViewAdapter.onClickCommand(this.floatCommodity, viewModelFloatShopClick, false, 0L);
            ViewAdapter.onClickCommand(this.ivHeadClose, viewModelCloseClick, false, 0L);
            ViewAdapter.onClickCommand(this.topSubscriptionButton, viewModelTopSubscriptionClick, false, 0L);
            ViewAdapter.onClickCommand(this.closeImage, viewModelCloseClick, false, 0L);
            ViewAdapter.onClickCommand(this.shopCountView, viewModelShopsClick, false, 0L);
            ViewAdapter.onClickCommand(this.tvMessageView, viewModelTvMessageClick, false, 0L);
            ViewAdapter.onClickCommand(this.giftButton, viewModelGiftClick, false, 0L);
            ViewAdapter.onClickCommand(this.shareButton, viewModelShareClick, false, 0L);
            ViewAdapter.onClickCommand(this.sendMessageButton, viewModelSendMessageClick, false, 0L);
            ViewAdapter.onClickCommand(this.shareImage, viewModelShareClick, false, 0L);
            ViewAdapter.onClickCommand(this.endCloseButton, viewModelCloseClick, false, 0L);
            ViewAdapter.onClickCommand(this.subscriptionButton, viewModelSubscriptionClick, false, 0L);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            // praiseAnimationPlaying is false for a null field or value, the same as an explicit
            // false.
            com.norrenia.liveshop.ui.binding.LottieAnimationView.ViewAdapter.playAnimation(this.anmPraiseView, praiseAnimationPlaying);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            // Booster and wxgroup each get an isVisible call and a slideVisible call with the same
            // flag, in that order.
            ViewAdapter.isVisible(this.btnLiveRoomBooster, boosterVisible);
            ViewAdapter.slideVisible(this.btnLiveRoomBooster, boosterVisible, 0);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            ViewAdapter.isVisible(this.btnLiveRoomWxgroup, wxgroupVisible);
            ViewAdapter.slideVisible(this.btnLiveRoomWxgroup, wxgroupVisible, 0);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            ViewAdapter.isVisible(this.clearHint, clearHintVisible);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // floatCommodity uses scaleVisible rather than isVisible or slideVisible.
            ViewAdapter.scaleVisible(this.floatCommodity, floatCommodityVisible);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            // imageTvVisible already includes the address check and both checkTvPlay() calls.
            ViewAdapter.isVisible(this.imageTv, imageTvVisible);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.ivShopImg, viewModelCommodityGetCoverUrl, 0, 0, false);
            TextViewBindingAdapter.setText(this.shopPriceView, viewModelCommodityGetConversionPrice);
            TextViewBindingAdapter.setText(this.tvShopName, viewModelCommodityGetName);
        }
        // Runs for address or entity changes, passing the address (null without a view model) and
        // the horizontal-screen flag.
        if ((dirtyFlags & 0x708000L) != 0) {
            com.norrenia.liveshop.ui.binding.IjkVideo.ViewAdapter.setVideo(this.mainVideo, viewModelPlayAddressGet, viewModelEntityGetHorizontalScreen);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            // Both backgrounds were chosen from the same subscription boolean, so the two buttons
            // always match.
            ViewBindingAdapter.setBackground(this.topSubscriptionButton, topSubscriptionButtonBackground);
            ViewBindingAdapter.setBackground(this.subscriptionButton, subscriptionButtonBackground);
        }
        if ((dirtyFlags & 0x600012L) != 0) {
            // Runs for a change to the commodity or to its nested price drawable; with no
            // commodity the drawable id passed is 0.
            TextViewAdapter.setDrawableLeft(this.shopPriceView, viewModelCommodityGetPriceDrawableGet);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            TextViewBindingAdapter.setText(this.shopCountView, shopCountText);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            ViewAdapter.isVisible(this.previewImage, previewImageVisible);
            // The URL is passed on as it is, including null or empty, after the visibility has
            // been set.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.previewImage, viewModelPreviewCoverUrlGet, 0, 0, false);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            TextViewBindingAdapter.setText(this.lickCountView, viewModelLickCountConvertFeedUgc);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            // The counter and the text come from the same read of etMessageText, so they agree;
            // edits made in the view return through the inverse listener.
            TextViewBindingAdapter.setText(this.etCountView, viewModelEtMessageTextGetLengthD50);
            TextViewBindingAdapter.setText(this.messageEt, viewModelEtMessageTextGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeView, startTimeText);
        }
        // Only the full-invalidation bit reaches this block, so the text watcher and both layout
        // managers are installed on the first bind and on any later invalidateAll, but not when
        // only the view model changes.
        if ((dirtyFlags & 0x400000L) != 0) {
            // Only the inverse listener is hooked; the three null callbacks add no other before-,
            // on- or after-change handling.
            TextViewBindingAdapter.setTextWatcher(this.messageEt, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    messageEtandroidTextAttrChanged);
            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.messageRecycler,
                    LayoutManagers.linear(1, true));
            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.quickWords,
                    LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            // Rebinds whenever the message list or the view model changes; the null adapter,
            // item-id and view-holder-factory arguments leave those choices to the
            // BindingRecyclerViewAdapters defaults.
            BindingRecyclerViewAdapters.setAdapter(this.messageRecycler, viewModelMessageItemBinding, viewModelMessageObservableList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            // Same as the message list, but for the quick-words list and its own item binding.
            BindingRecyclerViewAdapters.setAdapter(this.quickWords, viewModelQuickWordsItemBinding, viewModelQuickWordsObservableList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            // tvCenterNotice's text and visibility have separate bits, 0x80 and 0x1, so either can
            // change alone.
            TextViewBindingAdapter.setText(this.tvCenterNotice, centerNoticeText);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            ViewAdapter.slideVisible(this.tvCenterNotice, centerNoticeVisible, 0);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            // The seek bar's visibility follows videoSeekSwitch, with a missing view model or null
            // value treated as false.
            ViewAdapter.isVisible(this.videoSeek, videoSeekVisible);
        }
    }
}
