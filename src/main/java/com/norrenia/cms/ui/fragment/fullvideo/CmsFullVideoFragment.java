/*
 * Shows one CMS video full screen with its author, title and like, favorite, comment and share
 * controls, acting as the view for a HotVideoPresenter. newInstance packs the entry and its id
 * into the arguments, onAttach reads them back, and onViewCreated subscribes to RxBus events and
 * asks the presenter for the detail. The presenter answers through getContentDetail, which stores
 * the detail, fills the fields and views, and wires the player. Like and favorite taps go to the
 * presenter, and the success callbacks flip the local flags and update the views. Whether the
 * video was playing is kept in SharedPreferences across onPause/onResume, and horizontal swipes
 * open the author's page or close the activity.
 */
package com.norrenia.cms.ui.fragment.fullvideo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.HotVideoContract;
import com.norrenia.cms.presenter.HotVideoPresenter;
import com.norrenia.cms.widget.videoComment.VideoCommendPopupwindow;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.core.widget.MyGestureDetector;
import com.norrenia.core.widget.fullVideo.FullIjkVideoPlayer;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.thirdloginandshare.ShareCallBackEvent;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.ds.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the presenter's view callback, the click listener for every control wired in
 * setListenter, and the move listener for MyGestureDetector's horizontal swipes.
 */
public class CmsFullVideoFragment extends BaseMvpFragment<HotVideoPresenter> implements
        HotVideoContract.View,
        View.OnClickListener,
        MyGestureDetector.MoveListener {

    /**
     * onAttach appends the content id, so log lines from different instances carry their own tag.
     */
    private String TAG = "FullVideoFragment";
    /**
     * initParams sets this to true only when the content's column has comment_mode 3. It is passed
     * to each new comment popup.
     */
    private boolean isOpenCommmendMode = false;
    //全屏播放
    @BindView(R2.id.fullVideoPlayer)
    FullIjkVideoPlayer fullIjkVideoPlayer;

    // 视频作者头像
    @BindView(R2.id.act_user_image)
    CircleButton actUserImage;
    // 视频作者的昵称
    @BindView(R2.id.act_user_name)
    TextView actUserName;
    // 视频作者关注按钮
    @BindView(R2.id.act_user_attion)
    TextView actUserAttion;
    // 视频标题
    @BindView(R2.id.act_des_txt)
    TextView actDesTxt;
    // 点赞的数量
    @BindView(R2.id.act_praise_number_tx)
    CheckBox actPraiseNumberTx;

    @BindView(R2.id.act_fav_number_tx)
    CheckBox actFavNumTxt;
    // 视频评论
    @BindView(R2.id.act_commend_number_tx)
    TextView actCommendNumTxt;
    // 视频分享
    @BindView(R2.id.act_share_num_txt)
    TextView actShareNumTxt;

    @BindView(R2.id.act_back_btn)
    ImageView actBackBtn;
    //播放按钮
    @BindView(R2.id.act_play_btn)
    RelativeLayout actPlayBtn;

    @BindView(R2.id.act_user_image_ll)
    LinearLayout actUserImageLl;
    @BindView(R2.id.act_item_fav)
    RelativeLayout actItemFav;

    @BindView(R2.id.root_view)
    RelativeLayout rootView;

    @BindView(R2.id.act_praise_btn)
    RelativeLayout actPraiseBtn;

    @BindView(R2.id.act_animal_btn)
    ImageView actAnimalBtn;

    //更多按钮
    @BindView(R2.id.act_more_dailg_btn)
    ImageView actBtnMoreDialog;


    /**
     * Loaded on the first setPraiseStatus call and reused after that.
     */
    private Animation animation;

    /**
     * Argument key for the serialized entry. newInstance also stores the id under "content_id".
     */
    public static String CONTENTMODEL = "contentmodel";
    /**
     * The host activity, set in onAttach. It is null before attach, so onCreate and later methods
     * depend on that order.
     */
    private Context context;

    //视频的点赞总数
    private long mPraiseNuber;
    /**
     * Comment and praise counts start from the detail. The share count starts at 0 and only grows
     * on successful share events.
     */
    private long mCommendNumber;
    private long mShareNumber;
    private long mfavortyNumber;

    //是否点赞
    private boolean mIsPraise = false;
    /**
     * Seeded from model.isFav() in initParams and flipped in collectChangeSuccess. onFavorityBtn
     * reads it to decide which request to send.
     */
    private boolean mIsfavorty = false;
    //是否关注
    private boolean isAttend = false;

    //视频ID
    private long content_id;
    /**
     * Author id from the detail. The avatar tap, the right-to-left swipe and the avatar tag all
     * use it.
     */
    private long acver_id;
    //视频列表对象
    private ContentCmsEntry contentModel;
    /**
     * Stays null until the presenter delivers the detail. Until then onClick handles only the back
     * button.
     */
    private ContentCmsInfoEntry modeInfo;
    private BlackNumSharePopupWindow blackNumSharePopupWindow;

    /**
     * A new popup is built on every comment tap.
     */
    private VideoCommendPopupwindow pop;

    private MyGestureDetector myGestureDetector; //左右滑动手势


    //用于数据提交到服务器的
    private long actId;
    /**
     * Both are 0 until initParams runs. actId also names the play-state preference and ends the
     * share URL.
     */
    private long columnId;

    /**
     * Both assigned subscriptions are disposed in onDestroyView.
     */
    private Disposable commendUpdateSubscription;
    private Disposable shareSubscription;
    private Disposable concernSubscription;


    /**
     * contentModel must not be null, because getId() is called on it here.
     */
    public static CmsFullVideoFragment newInstance(ContentCmsEntry contentModel) {
        CmsFullVideoFragment fragment = new CmsFullVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONTENTMODEL, contentModel);
        bundle.putLong("content_id", contentModel.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cms_full_video;
    }

    @Override
    protected HotVideoPresenter getPresenter() {
        return new HotVideoPresenter();
    }

    /**
     * Reads the arguments before the context is stored. TAG grows only when the serialized entry
     * is present.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            contentModel = (ContentCmsEntry) getArguments().getSerializable(CONTENTMODEL);
            content_id = getArguments().getLong("content_id");
        }
        this.context = getActivity();
        if (contentModel != null) {
            TAG = TAG + contentModel.getId();
        }
        Log.d(TAG, "onAttach:");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Built here because context was set in onAttach, which runs first. onViewCreated wraps it
        // in a GestureDetector for the player.
        myGestureDetector = new MyGestureDetector(context, this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAction();
        setListenter();
        Log.d(TAG, "onViewCreated: ");

        // Touches on the player feed the gesture detector, which calls scrollRightToLeft or
        // scrollLeftToRight.
        fullIjkVideoPlayer.setGestureDetector(new GestureDetector(getActivity(), myGestureDetector));

        // The detail is loaded either by the passed entry's id or by the "content_id" argument
        // (newInstance puts both).
        if (contentModel == null) {
            mPresenter.getContentDetail(content_id);
        } else {
            mPresenter.getContentDetail(contentModel.getId());
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 设置 listenter
     */
    public void setListenter() {

        actItemFav.setOnClickListener(this);
        actCommendNumTxt.setOnClickListener(this);
        actShareNumTxt.setOnClickListener(this);
        actPraiseBtn.setOnClickListener(this);
        actBackBtn.setOnClickListener(this);
        actUserAttion.setOnClickListener(this);
        actBtnMoreDialog.setOnClickListener(this);
        actUserImageLl.setOnClickListener(this);

    }

    /**
     * Subscribes on the main thread so that the handlers can touch views directly. Both
     * subscriptions live until onDestroyView.
     */
    private void initAction() {

        commendUpdateSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(intent -> {

            if (intent.getAction().equals("com.norrenia.lscms.radio.PAIKE_COMMEMND_UPDATE")) {
                // Only the fragment whose user-visible hint is true counts the new comment, so
                // other instances receiving the same event stay unchanged.
                if (getUserVisibleHint()) {
                    mCommendNumber += 1L;
                    actCommendNumTxt.setText(StringUtil.getNumWString(mCommendNumber));
                }
            } else if (intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION_Def")) {
                // This broadcast resets the follow state, which makes the follow button visible
                // again.
                isAttend = false;
                setAttionStatus(isAttend);
            }
        });

        shareSubscription = RxBus.getInstance().toObserverable(ShareCallBackEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            // A failed share, or a share event while this fragment isn't visible, leaves the
            // counter unchanged.
            if (event != null && event.isShareSuccess() && getUserVisibleHint()) {
                mShareNumber += 1L;
                actShareNumTxt.setText(StringUtil.getNumWString(mShareNumber));
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // There is no return after finish(). Control falls through, and back matches none of the
        // later branches.
        if (v == actBackBtn) {
            getActivity().finish();
        }
        // Every other control needs the loaded detail, so taps before it arrives are ignored.
        if (modeInfo == null)
            return;

        if (v == actUserImageLl) {//点击头像进入用户主页
            IntentUtil.gotoPersonHomeAct(getActivity(), acver_id);
        } else if (v == actItemFav) {
            onFavorityBtn();
        } else if (v == actCommendNumTxt) {
            pop = new VideoCommendPopupwindow(context);
            pop.showPopup(rootView, actId, columnId, isOpenCommmendMode);
        } else if (v == actPraiseBtn) {
            onPraiseBtn();
        } else if (v == actUserAttion) {
            // 关注
            addFollowMe(acver_id, isAttend);
        } else if (v == actBtnMoreDialog || v == actShareNumTxt) {//更多，分享按钮
            // 分享 投诉
            if (!AppUserManager.getInstance().checkLogin(context))
                return;
            // Drops the previous popup reference, so each tap builds a fresh window with the
            // current share content.
            if (blackNumSharePopupWindow != null) {
                blackNumSharePopupWindow = null;
            }

            ReportModel reportModel = new ReportModel(ReportType.paike_content, modeInfo.getId(), modeInfo.getTitle());
            ShareContent shareContent = getShareContent();
            blackNumSharePopupWindow = new BlackNumSharePopupWindow(context, reportModel, shareContent, null);
            // The share button opens straight into the share layout. The more button opens the
            // share layout only when the current user is the author.
            if (v == actShareNumTxt) {
                blackNumSharePopupWindow.showShareLayout();
            }
            // In the else branch isSameId was just false, so setDeleteVisible always receives
            // false there.
            if (AppUserManager.getInstance().isSameId(modeInfo.getAuthor_id()))
                blackNumSharePopupWindow.showShareLayout();
            else
                blackNumSharePopupWindow.setDeleteVisible(AppUserManager.getInstance().isSameId(modeInfo.getAuthor_id()));
            blackNumSharePopupWindow.show(rootView);
        }
    }

    /**
     * Sends the opposite of the current state. mIsfavorty changes only when collectChangeSuccess
     * reports back, not here.
     */
    public void onFavorityBtn() {
        if (!AppUserManager.getInstance().checkLogin(context))
            return;
        // For example, when mIsfavorty is true, collect(actId, false) is requested.
        if (mIsfavorty) {
            mPresenter.collect(actId, false);
        } else {
            mPresenter.collect(actId, true);
        }
    }

    /**
     * 点赞
     */
    public void onPraiseBtn() {
        if (!AppUserManager.getInstance().checkLogin(context))
            return;
        if (mIsPraise) {
            mPresenter.cmsContentPraise(actId, false);
        } else {
            mPresenter.cmsContentPraise(actId, true);
        }
    }


    public void addFollowMe(long userId, boolean isAttion) {
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;
        }
    }

    //获取文章详情
    @Override
    public void getContentDetail(ContentCmsInfoEntry modeInfo) {
        // A null detail leaves the fragment unchanged, so modeInfo stays null and taps stay
        // ignored.
        if (modeInfo != null) { // 文章数据是否存在
            this.modeInfo = modeInfo;
            //填充视频及作者信息
            initParams(modeInfo);
            // The video loops. Playback starts on prepare only when the fragment is visible, so a
            // prepared but hidden instance stays silent.
            fullIjkVideoPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mp.setLooping(true);
                    if (getUserVisibleHint()) {
                        mp.start();
                    }
                    // Posted on every prepare, even when playback did not start, for other RxBus
                    // subscribers.
                    RxBus.getInstance().post(new Intent("AUDIO_PLAYING_PAUSE"));
                }
            });
            // Catches fragments that became invisible while preparing. Once rendering begins while
            // hidden, the player is paused. startPlay removes this listener.
            fullIjkVideoPlayer.setOnInfoListener(new FullIjkVideoPlayer.OnInfoListener() {
                @Override
                public void onInfo(IMediaPlayer mp, int what, int extra) {
                    // 3: 视频开始渲染
                    if (what == 3) {
                        //页面不可见时暂停播放
                        if (!getUserVisibleHint()) {
                            Log.d(TAG, "onInfo: " + actId);
                            mp.pause();
                        }
                    }
                }
            });
            // With an empty URL no source is set, and the views still show the detail.
            if (!TextUtils.isEmpty(modeInfo.getUrl())) {
                fullIjkVideoPlayer.setUri(modeInfo.getUrl());
            }
            //            当用户点击视频画面 如果正在播放着 就暂停  如果是暂停着 就播放
            fullIjkVideoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles playback and shows the play overlay while paused. The alpha
                    // animation runs alongside the visibility change.
                    if (fullIjkVideoPlayer.isPlaying()) {
                        actPlayBtn.setVisibility(View.VISIBLE);
                        actPlayBtn.animate().alpha(1.0f).start();
                        //正在播放
                        fullIjkVideoPlayer.pause();
                    } else {
                        //暂停 先隐藏暂停按钮 后播放
                        actPlayBtn.setVisibility(View.GONE);
                        actPlayBtn.animate().alpha(0.0f).start();
                        fullIjkVideoPlayer.start();
                    }
                }
            });
        }
    }

    //获取列表数据
    @Override
    public void getContents(List<ContentCmsEntry> contents) {

    }


    @Override
    public void onError(ApiException e) {

    }


    @Override
    public void changeCollect(boolean isCollect) {

    }

    /**
     * Flips the flag instead of assigning collect. The two stay in step as long as each success
     * answers the request built from the current flag.
     */
    @Override
    public void collectChangeSuccess(boolean collect) {
        mIsfavorty = !mIsfavorty;
        setFavStatus(collect, true);
    }

    /**
     * As with favorites, the like flag is toggled, and the UI follows the isLike value the
     * presenter reports.
     */
    @Override
    public void changeLikeSuccess(boolean isLike) {
        mIsPraise = !mIsPraise;
        setPraiseStatus(actPraiseBtn, isLike, true);
    }
    /**
     * 初始化 用于填充的数值
     *
     * @param model
     */
    private void initParams(ContentCmsInfoEntry model) {
        // Any exception is caught and printed, so the views filled before the failure stay as they
        // are.
        try {
            if (model != null) {
                // findEntryById may return null for an unknown column; comment mode then stays off
                // and the values below are still filled in.
                ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryById(model.getColumn_id());
                // findEntryById may return null for an unknown column. Comment mode is then off,
                // and the remaining values are still filled in.
                if (column != null && column.getComment_mode() == 3) {
                    isOpenCommmendMode = true;
                } else {
                    isOpenCommmendMode = false;
                }


                actId = model.getId();
                columnId = model.getColumnId();
                acver_id = model.getAuthor_id();



                mIsfavorty = model.isFav();
                List<ContentCmsInfoEntry.PraiseBean> praiseBeanList;
                Account account = AppUserManager.getInstance().getUser();
                // mIsPraise is only ever set to true here, never reset. It becomes true when the
                // logged-in user's id appears in the praise list, for example a user 7 found among
                // entries 3 and 7. With no user or an empty list it keeps its value.
                if (account != null && account.getUser() != null &&
                        (praiseBeanList = model.getPraiseBeanList()) != null && praiseBeanList.size() > 0) {
                    long id = account.getUser().getId();
                    for (ContentCmsInfoEntry.PraiseBean bean : praiseBeanList) {
                        if (bean.getUser_id() == id) {
                            mIsPraise = true;
                            break;
                        }
                    }
                }

                // The favorite count is not seeded from the detail. Only the comment and praise
                // counts are.
                mCommendNumber = model.getComment_count();
                mPraiseNuber = model.getLike_count();

                actCommendNumTxt.setText(StringUtil.getNumWString(mCommendNumber));
                actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber));

                Util.LoadImageErrorUrl(actUserImage, model.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
                // Stores the author id on the avatar view under a resource key, for code reading
                // the tag.
                actUserImage.setTag(R.id.cirbutton_user_id, acver_id);
                actUserName.setText(model.getAuthor_nickname());

                actDesTxt.setText(model.getTitle());
                actPraiseNumberTx.setChecked(mIsPraise);
                actFavNumTxt.setChecked(mIsfavorty);

            } else {
                ToastUtils.toastMsgFunction(getActivity(), "获取视频地址失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点赞状态
     */

    public void setPraiseStatus(RelativeLayout praiseBtn, boolean praise, boolean showToast) {
        // Loads the animation on first use and needs a non-null context.
        String message = "";
        if (animation == null)
            animation = AnimationUtils.loadAnimation(context, R.anim.act_info_praise_anim);
        // A like adds 1 and shows the plus image. An unlike shows the minus image.
        if (praise) {
            message = "点赞成功";
            mPraiseNuber += 1L;
            if (actAnimalBtn != null) {
                actAnimalBtn.setVisibility(View.VISIBLE);
                actAnimalBtn.startAnimation(animation);
                actAnimalBtn.setImageResource(R.drawable.act_info_praise_add);
            }
        } else {
            message = "已取消点赞";
            // Floors at 0, so 5 becomes 4, 1 becomes 0 and 0 stays 0.
            mPraiseNuber = mPraiseNuber > 1L ? mPraiseNuber - 1L : 0L;

            if (actAnimalBtn != null) {
                actAnimalBtn.setVisibility(View.VISIBLE);
                actAnimalBtn.startAnimation(animation);
                actAnimalBtn.setImageResource(R.drawable.act_info_praise_plus);
            }
        }
        actPraiseNumberTx.setChecked(praise);
        actPraiseNumberTx.setText(StringUtil.getNumWString(mPraiseNuber));

        if (showToast) {
            // The animation image is hidden 50 ms later, and only when showToast is true.
            // Otherwise it stays visible.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (actAnimalBtn != null)
                        actAnimalBtn.setVisibility(View.GONE);
                }
            }, 50L);
            ToastUtils.toastMsgFunction(context, message);
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }
    }

    /**
     * The follow button is hidden while followed and shown otherwise.
     */
    public void setAttionStatus(boolean attion) {
        if (attion) {
            actUserAttion.setVisibility(View.GONE);
        } else {
            actUserAttion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收藏状态
     *
     * @param isFavourity
     */
    public void setFavStatus(boolean isFavourity, boolean showToast) {
        // The favorite counter is adjusted, while the check state follows isFavourity. A toast and
        // the relation broadcast follow only when showToast is true.
        String message = "";
        if (isFavourity) {
            message = "收藏成功";
            mfavortyNumber += 1;
        } else {
            message = "已取消收藏";
            // Decrements only when positive, so 0 stays 0.
            mfavortyNumber = mfavortyNumber > 0 ? mfavortyNumber -= 1 : 0L;
        }
        actFavNumTxt.setChecked(isFavourity);
        if (showToast) {
            ToastUtils.toastMsgFunction(context, message);
            RxBus.getInstance().post(new Intent("com.norrenia.core.common.uset.raltion"));
        }
    }


    //播放
    public void startPlay() {

        // Needs the player and its inner view, so calling before onViewCreated does nothing.
        if (fullIjkVideoPlayer != null && fullIjkVideoPlayer.getIjkVideoView() != null) {
            //移除信息监听
            fullIjkVideoPlayer.setOnInfoListener(null);
            // Removing the info listener first keeps a start requested here from being paused by
            // the hidden-on-render check.
            actPlayBtn.setVisibility(View.GONE);
            fullIjkVideoPlayer.start();
        }
    }

    //暂停并回到开头
    public void pause() {
        // Seeking to 0 means the next start plays from the beginning.
        if (fullIjkVideoPlayer != null && fullIjkVideoPlayer.getIjkVideoView() != null) {
            fullIjkVideoPlayer.pause();
            fullIjkVideoPlayer.seekTo(0);
        }
    }

    /**
     * Resumes only when onPause saved a playing flag for this actId. Reading the flag also clears
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (getResumePlayerStatus()) {
            if (fullIjkVideoPlayer != null) {
                fullIjkVideoPlayer.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // Clears first, so a stale true from an earlier pause can't restart a video that was
        // paused by the user.
        clearVideoPlayStatus();
        if (fullIjkVideoPlayer != null && fullIjkVideoPlayer.isPlaying()) {
            saveVideoPlayStatus();
            fullIjkVideoPlayer.pause();
        }
    }

    /**
     * Releases the player and ends both RxBus subscriptions, so no handler touches views after
     * they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        fullIjkVideoPlayer.release();
        clearVideoPlayStatus();
        commendUpdateSubscription.dispose();
        shareSubscription.dispose();
    }

    /**
     * Each helper uses a preferences file named like its key. For actId 42, both the file and the
     * key are "Video_play_42". commit() writes synchronously.
     */
    private boolean getResumePlayerStatus() {
        String key = "Video_play_" + actId;
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        boolean wasPlaying = preferences.getBoolean(key, false);
        // Clearing after the read makes the saved flag one-shot. A second onResume without a new
        // onPause returns false.
        preferences.edit().clear().commit();
        return wasPlaying;
    }

    private void saveVideoPlayStatus() {
        String key = "Video_play_" + actId;
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Called only while isPlaying() is true, so the stored value is true.
        preferences.edit().putBoolean(key, fullIjkVideoPlayer.isPlaying()).commit();
    }

    private void clearVideoPlayStatus() {
        String key = "Video_play_" + actId;
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Needs modeInfo to be non-null. onClick calls this only after that check.
     */
    public ShareContent getShareContent() {
        ShareContent mShareContent = new ShareContent();
        mShareContent.type = ShareContent.UrlType.WebPage;
        String content = modeInfo.getSummary();
        // Only the LUZHOU build falls back to fixed text when the summary is empty. Other builds
        // pass the summary as is, even when it is empty.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            mShareContent.disc = TextUtils.isEmpty(content) ? "来自示例新闻客户端" : content;
        } else {
            mShareContent.disc = content;
        }
        mShareContent.title = modeInfo.getTitle();
        // LIANGSHAN and LUXIAN builds share a locally saved drawable as the thumbnail. Other
        // builds use the content's thumb.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN
                || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN)
            mShareContent.thumb = FileUtil.saveDrawableToLocal(getContext());
        else
            mShareContent.thumb = modeInfo.getThumb();
        // The share URL is the configured base followed by the id, so id 42 gives the base plus
        // "42".
        mShareContent.url = AppApiManager.getInstance().getContentShareUrl() + actId;
        return mShareContent;
    }

    /**
     * Works before the detail loads too, with acver_id still 0.
     */
    @Override
    public void scrollRightToLeft() {
        Log.d(TAG, "进入主页 ");
        IntentUtil.gotoPersonHomeAct(context, acver_id);
    }

    /**
     * A left-to-right swipe closes the host activity, the same as the back button.
     */
    @Override
    public void scrollLeftToRight() {
        Log.d(TAG, "退出界面 ");
        getActivity().finish();
    }
}
