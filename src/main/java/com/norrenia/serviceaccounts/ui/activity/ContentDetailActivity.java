/*
 * Shows one community topic: its author, title, content, attachments and audit label, a pager
 * holding a comment list and a thumbs-up list, and bottom actions for like, collect, share and
 * reply. onCreate reads the topic id from the intent and asks the presenter for the topic. The
 * presenter answers through the ContentDetailContract.View callbacks. onGetTopicComplete stores
 * the result in commend, which the menu, the share popup, the click handler and later callbacks
 * all read, so most actions do nothing until that first answer arrives. Under the LUZHOU build, a
 * login event on the RxBus reloads the topic, and that subscription is released in onDestroy.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.loading_dialog.ServiceLoadingDialog;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.UpdateTitleFragmentAdapter;
import com.norrenia.serviceaccounts.contact.ContentDetailContract;
import com.norrenia.serviceaccounts.manager.AttachmentViewManager;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.presenter.ContentDetailPresenter;
import com.norrenia.serviceaccounts.ui.fragment.RootCommentFragment;
import com.norrenia.serviceaccounts.ui.fragment.ThumbsUpFragment;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.utils.Utils;
import com.norrenia.serviceaccounts.view.GridGroup;
import com.norrenia.serviceaccounts.view.TitleBar;
import com.norrenia.serviceaccounts.view.TwoLabelView;
import com.ds.datacolleciton.constant.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import per.wsj.library.AndRatingBar;

/**
 * The class is abstract, so a concrete subclass fixes the presenter type P. It is also its own
 * click listener and the listener for the reply dialog opened from the bottom input bar.
 */
public abstract class ContentDetailActivity<P extends ContentDetailPresenter> extends BaseActivity<P> implements ContentDetailContract.View, View.OnClickListener, ReplyViewManager.ICommendDialogListener {
    public static final String EXTRA_TOPIC_ID = "extra_id";
    public static final String EXTRA_TOPIC_TYPE = "extra_type";
    @BindView(R2.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R2.id.pager_content)
    ViewPager pagerContent;
    @BindView(R2.id.ic_dianzan)
    ImageView mDianZan;
    @BindView(R2.id.ic_collect)
    ImageView mCollect;
    @BindView(R2.id.ic_out_link)
    ImageView mShare;
    @BindView(R2.id.author_icon)
    CircleImageView mAuthorIcon;
    @BindView(R2.id.author_name)
    TextView mAuthorName;
    @BindView(R2.id.text_title)
    TextView mTitle;
    @BindView(R2.id.text_certification)
    TextView textCertification;
    @BindView(R2.id.text_audit)
    TextView textAudit;
    @BindView(R2.id.content)
    TextView mContent;
    @BindView(R2.id.other_reply_button)
    TextView mOfficeReplyButton;
    @BindView(R2.id.bottom_input_layout)
    LinearLayout mBottomInputLayout;
    @BindView(R2.id.follow)
    TextView mFollow;
    @BindView(R2.id.publish_time)
    TextView mPublishTime;
    @BindView(R2.id.grid_images)
    GridGroup mImageContainer;
    @BindView(R2.id.commend_rating)
    AndRatingBar ratingBar;
    @BindView(R2.id.remainder_log)
    RecyclerView recyclerLogContent;
    @BindView(R2.id.remainder_log_container)
    LinearLayout logContainer;
    @BindView(R2.id.toplayout)
    TitleBar mTitleBar;
    @BindView(R2.id.hot_new_labelview)
    TwoLabelView hotNewLabelView;
    @BindView(R2.id.officer_reply_lay)
    LinearLayout mOfficerReplyContainer;
    @Inject
    ReplyViewManager mReplyViewManager;
    @Inject
    ShareManager mShareManager;
    private RootCommentFragment rootCommentFragment;
    private ThumbsUpFragment thumbsUpFragment;
    private UpdateTitleFragmentAdapter fragmentAdapter;
    /**
     * Holds the latest topic returned by the presenter. It stays null until onGetTopicComplete
     * receives a non-null result, so several handlers check it before use.
     */
    protected AllRecommendResponse.Commend commend;
    /**
     * initSharePop builds this lazily the first time the menu or the share icon is used after the
     * topic has loaded, and both of them reuse it.
     */
    private BlackNumSharePopupWindow blackNumSharePopupWindow;
    /**
     * Taken from EXTRA_TOPIC_ID, and 0 when that extra is absent.
     */
    protected long mTopicId;
    protected int mTemplateType;
    private ServiceLoadingDialog loadingDialog;
    /**
     * Created in initRegister and disposed in onDestroy.
     */
    private Disposable loginSub;

    /**
     * 链接请求开始
     */
    @Override
    public void beforeRequest() {
        super.beforeRequest();
        // The dialog is created once and reused for every later request on this screen.
        if (loadingDialog == null) {
            loadingDialog = new ServiceLoadingDialog();
        }
        loadingDialog.show(getSupportFragmentManager(), "", 1000);
    }

    /**
     * 链接请求结束
     */
    @Override
    public void afterRequest() {
        super.afterRequest();
        // The field is null if no request has started yet. dismissAllowingStateLoss lets the
        // dismiss go through even after the activity state has been saved.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_list_detail_layout;
    }

    @Override
    protected void initView() {
        initTitleBar(mTitleBar);
        initViewPager();
        initRegister();
        // The hot/new label sets the sort key of the comment list: type 0 sorts by post_time and
        // any other type sorts by like_count.
        hotNewLabelView.setChooseTypeListener(type -> {
            if (type == 0) {
                //最新
                rootCommentFragment.setOrder("post_time");
            } else {
                //最火
                rootCommentFragment.setOrder("like_count");

            }
        });
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        // Page 0 is the comment list and page 1 is the thumbs-up list. Both take mTopicId when
        // they are created, so they see whatever value the field holds at this point.
        list.add(rootCommentFragment = RootCommentFragment.newInstance(mTopicId));
        list.add(thumbsUpFragment = ThumbsUpFragment.newInstance(ThumbsUpFragment.TYPE_CONTENT, mTopicId));
        List<String> titleList = new ArrayList<>();
        titleList.add("回复");
        titleList.add("点赞");
        fragmentAdapter = new UpdateTitleFragmentAdapter(getSupportFragmentManager(),
                list, titleList);
        pagerContent.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(pagerContent);
        // The hot/new sort toggle only affects the comment list, so it is hidden on every page
        // except 0.
        pagerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hotNewLabelView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        pagerContent.setCurrentItem(0);

    }


    protected void initTitleBar(TitleBar titleBar) {
        mTitleBar.setTitle(getString(R.string.title_detail));
        mTitleBar.setOnBackClickListener(v -> finish());
        // The menu does nothing until the topic has loaded. A topic under audit, or one visible
        // only to its author, gets the delete-only layout, and any other topic gets the full
        // layout. The refresh action reloads the topic through the presenter.
        mTitleBar.setMoreClickListener(v -> {

            if (commend == null) {
                return;
            }
            if (blackNumSharePopupWindow == null) {
                initSharePop();
            }

            if (commend.isShowAuditState() || commend.isAuthorVisibleOnly()) {
                blackNumSharePopupWindow.showDeleteOnly();
            } else {
                blackNumSharePopupWindow.showAllLayout();
            }

            blackNumSharePopupWindow.setOnRefreshClickListenter(new BlackNumSharePopupWindow.OnRefreshClickListenter() {
                @Override
                public void onRefreshClick() {
                    mPresenter.getTopic(mTopicId);
                }
            });
            blackNumSharePopupWindow.setModule(Constants.MODULE.COMMUNITY);
            blackNumSharePopupWindow.show(v);
        });


    }

    private void initSharePop() {
        // With no loaded topic, no popup is built and the field stays null; the share branch of
        // onClick checks for that.
        if (commend == null) {
            return;
        }
        boolean isLuzhou = AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU;
        ReportModel reportModel = new ReportModel(ReportType.community_thread, commend.getId(), commend.getContent());
        // The popup receives three things: a report model for this thread, share content built
        // from the topic, and a delete action that calls the presenter. deleteSucceed is the view
        // callback for a finished delete, and it closes the screen.
        blackNumSharePopupWindow = new BlackNumSharePopupWindow(this, isLuzhou,
                reportModel, mShareManager.getTopicShareContent(commend),
                () -> mPresenter.delete(mTopicId));
        blackNumSharePopupWindow.setModule(Constants.MODULE.COMMUNITY);
        // Delete is offered only when the signed-in user is the topic's author.
        blackNumSharePopupWindow.setDeleteVisible(AppUserManager.getInstance().isSameId(commend.getAuthorId()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both extras default to 0 when absent. They are read before super.onCreate, and the topic
        // request is sent after the base setup has run.
        mTopicId = intent.getLongExtra(EXTRA_TOPIC_ID, 0);
        mTemplateType = intent.getIntExtra(EXTRA_TOPIC_TYPE, 0);
        super.onCreate(savedInstanceState);
        mPresenter.getTopic(mTopicId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any reply window still open from the bottom input bar.
        if (mReplyViewManager != null) {
            mReplyViewManager.closeWindow();
        }
        if (loginSub != null) {
            loginSub.dispose();
        }
    }

    private void initRegister() {
        // Listens for Intents posted on the RxBus and handles them on the main thread, because the
        // handler calls the presenter. Null intents, and any action other than the login-success
        // one, are ignored. After a login under the LUZHOU build, the topic is reloaded so the
        // like icon matches the account.
        loginSub = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if (intent == null) {
                        return;
                    }
                    String action = intent.getAction();
                    if (TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", action)) {
                        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                            //登录成功，刷新一下点赞的状态
                            mPresenter.getTopic(mTopicId);
                        }
                    }
                });
    }

    @Override
    public void onGetTopicComplete(AllRecommendResponse.Commend commend, String errMsg) {
        // A null topic leaves the screen unchanged, and errMsg is not used here.
        if (commend != null) {
            this.commend = commend;
            if (!commend.isShowAuditState()) {
                textAudit.setVisibility(View.GONE);
            } else {
                textAudit.setVisibility(View.VISIBLE);
            }
            // Only states 1 and 3 set the label text, and any other state keeps the previous text.
            // Whether the label is visible depends on isShowAuditState alone.
            if (commend.getAuditState() == 1) {
                textAudit.setText("审核中");
            } else if (commend.getAuditState() == 3) {
                textAudit.setText("审核未通过");
            }
            rootCommentFragment.setColumnId(commend.getColumnId());
            mAuthorIcon.setShowCertification(!TextUtils.isEmpty(commend.getAuthorIdentifyTagName()));
            textCertification.setText(commend.getAuthorIdentifyTagName());
            String title = commend.getTitle();
            if (TextUtils.isEmpty(title)) {
                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }
            setFollowStatus(commend.getAuthorId());
            changeTopicCollect(commend.isCollect());
            changeTopicLike(commend.getAttitude());
            // Under the LUZHOU build, a signed-out user's like is stored only on the device, keyed
            // by the topic id as a string. When that flag is true, it overrides the server's
            // attitude and the icon shows as liked.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU &&//泸州
                    !AppUserManager.getInstance().isLogin() && SPUtils.get("" + commend.getId(), false)) {
                changeTopicLike(1);
            }
            ImageManager.getImageLoader().loadImage(mAuthorIcon, commend.getIconUrl());
            mAuthorName.setText(commend.getAuthorNickName());
            mPublishTime.setText(CommonExtensionMethods.getTimeFormatText(commend.getCreateTime()));
            ExtensionMethods.contentAddTemplateTypeAndTopics(mContent, commend, false);
            AttachmentViewManager.attacheToGridLayout(this, mImageContainer, commend.getAttachments(),
                    (index, response, responseList) -> Utils.openFullMediaActivity(this, response, index, responseList));
            // Both tab titles carry counts from the topic, passed through formatCount.
            fragmentAdapter.setPageTitle(0, "回复" + CommonExtensionMethods.formatCount(commend.getReplyCount()));
            fragmentAdapter.setPageTitle(1, "点赞" + CommonExtensionMethods.formatCount(commend.getLikeCount()));
        }
    }

    /**
     * Rewrites only the first tab title, formatting the given count the same way
     * onGetTopicComplete does.
     */
    public void setReplyCount(long count) {
        fragmentAdapter.setPageTitle(0, "回复" + CommonExtensionMethods.formatCount(count));
    }


    private void setFollowStatus(long authorId) {
        // The follow state comes from UserStateCacheManager rather than the topic response, so the
        // button reflects the latest cached follow or unfollow.
        if (UserStateCacheManager.isFollowed(authorId)) {
            mFollow.setText(getString(R.string.label_followed));
            mFollow.setTextColor(getResources().getColor(R.color.color_999999));
            mFollow.setBackgroundResource(R.drawable.bg_gray_ratangle_shape);

        } else {
            mFollow.setText(getString(R.string.label_follow));
            mFollow.setTextColor(Color.parseColor("#ffffff"));
            mFollow.setBackgroundResource(R.drawable.bg_red_retacngle_shape);
        }
        // The button is hidden on the signed-in user's own topics.
        mFollow.setVisibility(AppUserManager.getInstance().isSameId(authorId) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFollowAuthorComplete(boolean isFollowedTarget, long targetId) {
        // Only a new follow gets a toast; an unfollow just updates the button. In both cases the
        // change is then broadcast through RxBusNotifyManager.
        if (isFollowedTarget) {
            ToastUtils.toastMsgFunction(this, "关注成功");
        }
        setFollowStatus(targetId);
        RxBusNotifyManager.notifyAuthorFollowChanged(targetId);
    }


    private void changeTopicCollect(boolean isCollect) {
        if (isCollect) {
            mCollect.setImageResource(R.drawable.ic_collected);
        } else {
            mCollect.setImageResource(R.drawable.ic_collect);
        }
    }

    private void changeTopicLike(int attitude) {
        // Attitude 1 means liked. Every other value, including 0, shows the unliked icon.
        if (attitude == 1) {
            mDianZan.setImageResource(R.drawable.ic_dianzan_complete);
        } else {
            mDianZan.setImageResource(R.drawable.ic_dianzan);
        }
    }

    @OnClick({R2.id.ic_collect, R2.id.ic_out_link, R2.id.ic_dianzan, R2.id.bottom_input_layout, R2.id.author_icon, R2.id.follow})
    @Override
    public void onClick(View v) {
        // Java evaluates && before ||, so the login check is skipped for a like under the LUZHOU
        // build and for share in every build. For example, a tap on collect always reaches
        // checkLogin and stops here if it returns false.
        if (v == mDianZan && AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || v == mShare) {
            // no login required here
        } else if (!LoginChecker.getInstance().checkLogin()) {
            return;
        }
        // While the topic is under audit, collect, like, share and reply only show the audit state
        // text. The author icon and the follow button still work.
        if (commend != null && commend.isShowAuditState() && (v == mCollect || v == mDianZan || v == mShare || v == mBottomInputLayout)) {
            ToastUtils.toastMsgFunction(this, commend.getAuditStateStr());
            return;
        }
        if (v == mCollect) {
            // Collect and like read the loaded topic, so a tap before it has loaded does nothing.
            if (commend != null) {
                mPresenter.topicCollect(mTopicId);
            }
        } else if (v == mDianZan) {
            // A signed-out like under LUZHOU toggles a local boolean stored under the topic id
            // string; for example, topic 42 uses the key "42". The first tap stores true and shows
            // liked, and the next stores false and shows unliked. No request is sent, but the
            // topic change is still broadcast.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {//泸州
                if (!SPUtils.get("" + mTopicId, false)) {
                    SPUtils.put("" + mTopicId, true);
                    changeTopicLike(1);
                } else {
                    SPUtils.put("" + mTopicId, false);
                    changeTopicLike(0);
                }
                RxBusNotifyManager.notifyTopicChanged(mTopicId);
            } else if (commend != null) {
                mPresenter.topicLike(mTopicId);
            }
        } else if (v == mShare) {
            // An author-only topic cannot be shared, so a notice popup is built instead of the
            // share layout.
            if (commend != null && commend.isAuthorVisibleOnly()) {
                DeleteNoticePopupWindow deleteNoticePopupWindow = new DeleteNoticePopupWindow(mShare.getContext(), mShare);
                deleteNoticePopupWindow.initPop("仅自己可见的帖子不能分享", null, "确定");
                deleteNoticePopupWindow.setOnPopItemClickListener(() -> {

                });
            } else {
                if (blackNumSharePopupWindow == null) {
                    initSharePop();
                }
                // initSharePop leaves the popup null while the topic has not loaded.
                if (blackNumSharePopupWindow == null) {
                    return;
                }
                blackNumSharePopupWindow.showShareLayout();
                blackNumSharePopupWindow.show(v);
            }
        } else if (v == mBottomInputLayout) {
            if (commend == null) {
                return;
            }
            // Replying needs the post_reply permission for the topic's column. When granted, the
            // presenter is told this is not an official reply. The write window then opens with
            // reply id -1, meaning a reply to the topic itself, and its input comes back through
            // onParams.
            UserInfoManager.hasPermission(commend.getColumnId(), ".post_reply", result -> {
                if (!result) {
                    ToastUtils.toastMsgFunction(this, getString(R.string.string_disable_publish_reply));
                } else {
                    mPresenter.setOfficeReply(false);
                    mReplyViewManager.showWriteMessageWindow(this, mTitle, mTopicId, -1, this);
                }
            });

        } else if (v == mAuthorIcon) {
            if (commend != null) {
                IntentUtil.gotoPersonHomeAct(this, commend.getAuthorId());
            }
        } else if (v == mFollow) {
            if (commend != null) {
                // Requests the opposite of the cached follow state, so the same button both
                // follows and unfollows.
                mPresenter.followAuthor(commend.getAuthorId(), !UserStateCacheManager.isFollowed(commend.getAuthorId()));
            }
        }
    }

    @Override
    public void notifyTopicCollectComplete(long topicId, boolean isCollect) {
        changeTopicCollect(isCollect);
        RxBusNotifyManager.notifyTopicChanged(mTopicId);
    }

    @Override
    public void notifyTopicLikeComplete(long topicId, int attitude) {
        changeTopicLike(attitude);
        // The local like count changes by one instead of the topic being reloaded; for example, 10
        // likes become 11 after a like and 9 after an unlike. The thumbs-up list is then reloaded.
        if (attitude == 1) {
            commend.setLikeCount(commend.getLikeCount() + 1);
        } else {
            commend.setLikeCount(commend.getLikeCount() - 1);
        }
        fragmentAdapter.setPageTitle(1, "点赞" + commend.getLikeCount());
        thumbsUpFragment.refreshData();
        RxBusNotifyManager.notifyTopicChanged(mTopicId);
    }

    @Override
    public void onPublishReplyComplete(long targetId, long replyId, PublishReply publishReply) {
        // A target id of -1 is ignored. If the column needs review, a waiting-for-review toast is
        // shown instead of the success toast. Either way, the comment list reloads and the topic
        // change is broadcast.
        if (targetId != -1) {
            mReplyViewManager.closeWindow();
            if (mPresenter.isNeedCheck(commend.getColumnId())) {
                ToastUtils.toastCommendWaitExmainFunction(this);
            } else {
                ToastUtils.toastMsgFunction(this, "评论发表成功");
            }
            rootCommentFragment.refreshData();
            RxBusNotifyManager.notifyTopicChanged(mTopicId);
        }
    }


    /**
     * show PublishCommendDialog的回调
     */
    @Override
    public boolean onParams(long targetId, long replyId, String input) {
        // Empty or null input shows a toast and returns false without publishing anything.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.toastNoContentCommendFunction(this);
            return false;
        }
        PublishReply publishReply = new PublishReply();
        // Reply id -1 marks a reply to the topic itself. Only such replies take the official-reply
        // flag from the presenter; nested replies leave it unset.
        if (replyId == -1) {
            //只有 发布主贴才有官方回复
            publishReply.setOffical(mPresenter.isOfficeReply());
        }
        publishReply.setReplyId(replyId);
        publishReply.setContent(input);

        mPresenter.publishReply(targetId, publishReply);
        return true;
    }

    @Override
    public void deleteSucceed() {
        // Closes the screen once the presenter reports that the topic was deleted.
        finish();
    }

    /**
     * ====================================
     * 批量查询2阶段
     * ====================================
     */
    @Override
    public void onBatchQueryComplete() {
        // Runs after the second batch-query phase. It re-renders the follow button and the
        // attachment grid from the stored topic and the current follow cache.
        setFollowStatus(commend.getAuthorId());
        AttachmentViewManager.attacheToGridLayout(this, mImageContainer, commend.getAttachments(),
                (index, response, responseList) -> Utils.openFullMediaActivity(this, response, index, responseList));
    }
}
