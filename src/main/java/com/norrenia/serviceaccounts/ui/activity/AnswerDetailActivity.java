/*
 * Shows one reply in full (author, like state and count, content and time) above a two-tab pager
 * of its sub-replies and its likers, with a comment box for answering it. The reply, topic id and
 * column id arrive as Intent extras built by startAnswerDetailActivity, and initView then sets up
 * the bus listener, the pager and the header in that order. Clicks go through onViewClicked to
 * ReplyOperationPresenter, whose results come back through the ReplyOperationContract.View
 * callbacks; these update the header and tab titles and broadcast changes through
 * RxBusNotifyManager. mReply is mutable state that every step reads, while a logged-out like in
 * the LUZHOU build lives only in SPUtils.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.UpdateTitleFragmentAdapter;
import com.norrenia.serviceaccounts.contact.ReplyOperationContract;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.ReplyResponse;
import com.norrenia.serviceaccounts.presenter.ReplyOperationPresenter;
import com.norrenia.serviceaccounts.ui.fragment.SubCommentFragment;
import com.norrenia.serviceaccounts.ui.fragment.ThumbsUpFragment;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.view.TitleBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AnswerDetailActivity extends BaseActivity<ReplyOperationPresenter<ReplyOperationContract.View>> implements ReplyOperationContract.View {

    @BindView(R2.id.answer_title)
    TitleBar mTitleBar;
    @BindView(R2.id.image_avatar)
    CircleImageView imageAvatar;
    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.text_tag)
    TextView textTag;
    @BindView(R2.id.text_dianzan)
    TextView textDianzan;
    @BindView(R2.id.text_root_content)
    TextView textRootContent;
    @BindView(R2.id.text_content)
    TextView textContent;
    @BindView(R2.id.text_time)
    TextView textTime;
    @BindView(R2.id.text_reply)
    TextView textReply;
    @BindView(R2.id.image_more)
    ImageView imageMore;
    @BindView(R2.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R2.id.page_content)
    ViewPager pageContent;
    @BindView(R2.id.edit_comment)
    EditText editComment;
    @BindView(R2.id.pop_commend_list_layout_publish)
    TextView textPublish;
    @BindView(R2.id.commend_bottom_layout)
    LinearLayout commendBottomLayout;

    /**
     * Extra keys shared by startAnswerDetailActivity, which writes them, and onCreate, which reads
     * them back.
     */
    public static String KEY_REPLY_ENTITY = "key_reply_entity";
    public static final String KEY_TOPIC_ID = "key_topic_id";
    public static final String KEY_COLUMN_ID = "key_column_id";
    /**
     * The reply being shown, taken from the Intent; the like and sub-reply counts shown on screen
     * are read from and written back to this object.
     */
    private ReplyResponse.Reply mReply;
    /**
     * Its page titles are changed by index: 0 is the sub-reply tab and 1 the likers tab, matching
     * the order in initViewPager.
     */
    private UpdateTitleFragmentAdapter fragmentAdapter;
    /**
     * Both ids default to -1 when the extra is missing and are passed on unchanged to fragments,
     * the presenter and the change notifications.
     */
    private long mTopicId;
    private long mColumnId;
    private SubCommentFragment subCommentFragment;
    private ThumbsUpFragment thumbsUpFragment;

    /**
     * Bus subscription made in initRegister; it stays null if initView returned early, which is
     * why onDestroy checks it.
     */
    private Disposable intentDisposable;
    /**
     * Created on the first request and then reused for every later request of this activity.
     */
    private ServiceLoadingDialog loadingDialog;

    @Override
    public void beforeRequest() {
        super.beforeRequest();
        // Lazy creation means afterRequest may find it null if no request was ever started, hence
        // the null check there.
        if (loadingDialog == null) {
            loadingDialog = new ServiceLoadingDialog();
        }
        loadingDialog.show(getSupportFragmentManager(),"", 1000);
    }

    @Override
    public void afterRequest() {
        super.afterRequest();
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Any caller that opens this screen must pass a non-null reply, because onCreate finishes the
     * activity without one.
     */
    public static void startAnswerDetailActivity(Context context, ReplyResponse.Reply reply, long topicId, long columnId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra(KEY_REPLY_ENTITY, reply);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_COLUMN_ID, columnId);
        context.startActivity(intent);
    }

    /**
     * Listens on the app-wide RxBus for Intents: a deleted sub-reply lowers the count on tab 0,
     * and a login in the LUZHOU build redraws the like state from mReply and refreshes the
     * sub-reply list.
     */
    private void initRegister() {
        intentDisposable = RxBus.getInstance().
                toObserverable(Intent.class)
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) throws Exception {
                        if ("DELETE_REPLY".equals(intent.getAction())) {
                            // The id defaults to 0 when the extra is absent, so such an event only
                            // matches a reply whose id is 0.
                            long rootReplyId = intent.getLongExtra("rootReplyId", 0);
                            if (rootReplyId == mReply.getId()){
                                // Example: with 5 sub-replies, deleting one under this reply
                                // stores 4, and tab 0 is retitled with the prefix followed by 4.
                                mReply.setSubReplyCount(mReply.getSubReplyCount() - 1);
                                fragmentAdapter.setPageTitle(0, "回复" + mReply.getSubReplyCount());
                            }
                        } else if (intent != null && TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())) {
                            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
                                ExtensionMethods.dianZanViewStatus(textDianzan, mReply.getAttitude(), false);
                                textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(mReply.getDianzanCount(), "点赞"));

                                // After login the list is reloaded, and the root reply and the
                                // topic are marked changed, so that other screens holding them
                                // refresh too.
                                subCommentFragment.refreshData();
                                RxBusNotifyManager.notifyRefreshRootReply(mReply.getId());
                                RxBusNotifyManager.notifyTopicChanged(mTopicId);

                            }
                        }
                    }
                });
    }

    @Override
    protected void inject() {
        mPresenter = new ReplyOperationPresenter<>();
    }

    /**
     * The extras are read before super.onCreate so that a missing reply finishes the activity and
     * initView builds nothing; every later method assumes mReply is non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mReply = intent.getParcelableExtra(KEY_REPLY_ENTITY);
        // Defaults of -1 when the extras are absent.
        mTopicId = intent.getLongExtra(KEY_TOPIC_ID, -1);
        mColumnId = intent.getLongExtra(KEY_COLUMN_ID, -1);
        if (mReply == null) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_detail_activity;
    }

    @Override
    protected void initView() {
        // Matches the finish() in onCreate: with no reply, no listener, pager or header is built.
        if (mReply == null) {
            return;
        }
        // The listener is registered before the pager exists, but its handlers use fragmentAdapter
        // and subCommentFragment, so they depend on initViewPager having run by the time an event
        // arrives.
        initRegister();
        mTitleBar.setTitle(getString(R.string.title_reply_detail));
        mTitleBar.showOrHideMoreView(false);
        mTitleBar.setOnBackClickListener(v -> {
            finish();
        });
        ExtensionMethods.dianZanViewStatus(textDianzan,mReply.getAttitude(), false);
        initViewPager();
        initData();
    }

    private void initData() {
        ImageManager.getImageLoader().loadImage(imageAvatar, mReply.getAuthorIconUrl());
        textName.setText(mReply.getAuthorNickName());
        textTag.setText(mReply.getAuthorIdentifyTagName());
        imageAvatar.setShowCertification(!TextUtils.isEmpty(mReply.getAuthorIdentifyTagName()));
        ExtensionMethods.dianZanViewStatus(textDianzan, mReply.getAttitude(), false);
        textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(mReply.getDianzanCount(), "点赞"));
        // Logged-out likes are only kept locally, keyed by the reply id
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()
                && SPUtils.get(mReply.getId()+"", false)){
            // Example: with 12 server likes and a stored local flag for this reply id, the label
            // shows 13 and the liked style (attitude 1), although mReply itself stays unchanged.
            textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(mReply.getDianzanCount() + 1, "点赞"));
            ExtensionMethods.dianZanViewStatus(textDianzan, 1, false);
        }
        textContent.setText(mReply.getContent());
        textTime.setText(CommonExtensionMethods.getTimeFormatText(mReply.getPublishTime()));
    }

    /**
     * The order of the fragments fixes the tab indices used elsewhere: the sub-replies are page 0
     * and the likers page 1.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(subCommentFragment = SubCommentFragment.newInstance(mColumnId, mTopicId, mReply));
        fragments.add(thumbsUpFragment = ThumbsUpFragment.newInstance(ThumbsUpFragment.TYPE_COMMENT,mReply.getId()));
        List<String> titles = new ArrayList<String>();
        // Initial titles use the raw counts, while later updates in setReplyCount and
        // onLikeOperationComplete go through formatCount.
        titles.add("回复" + mReply.getSubReplyCount());
        titles.add("点赞" + mReply.getDianzanCount());
        fragmentAdapter = new UpdateTitleFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        pageContent.setAdapter(fragmentAdapter);
        tabLayout.setViewPager(pageContent);
        pageContent.setCurrentItem(0);
    }

    @Override
    public void onNetError() {
        super.onNetError();
    }

    @Override
    public void onLikeOperationComplete(int attitude, long replyId) {
        // Only an attitude of -1 updates anything; for any other value the screen is left as it
        // is.
        if (-1 == attitude) {
            // The local reply's like state is flipped, and the label, tab 1 title, likers list and
            // other listening screens are all redrawn from it.
            mReply.toggleAttitude();
            ExtensionMethods.dianZanViewStatus(textDianzan,mReply.getAttitude(), false);
            textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(mReply.getDianzanCount(), "点赞"));
            fragmentAdapter.setPageTitle(1, "点赞" + CommonExtensionMethods.formatCount(mReply.getDianzanCount()));
            thumbsUpFragment.refreshData();
            RxBusNotifyManager.notifyReplyLikeChanged(mReply.getId(), mReply.getAttitude());
        }
    }

    @Override
    public void onPublishReplyComplete(long newReplyId, long topicId, PublishReply publishReply) {
        // A newReplyId of -1 is treated as no reply created, and nothing is updated or cleared.
        if (-1 != newReplyId) {
            // Columns that need checking get a wait-for-approval toast and the others a success
            // toast; both then refresh the list and clear the input.
            if (mPresenter.isNeedCheck(mColumnId)){
                ToastUtils.toastCommendWaitExmainFunction(this);
            }else {
                ToastUtils.toastMsgFunction(this, "评论发表成功");
            }
            subCommentFragment.refreshData();
            RxBusNotifyManager.notifyRefreshRootReply(mReply.getId());
            RxBusNotifyManager.notifyTopicChanged(mTopicId);
            editComment.setText("");
        }

    }

    /**
     * Public so the sub-reply fragment can retitle tab 0; it needs initViewPager to have built
     * fragmentAdapter first.
     */
    public void setReplyCount(long replyCount){
        fragmentAdapter.setPageTitle(0, "回复" + CommonExtensionMethods.formatCount(replyCount));
    }

    @Override
    public void onPingLunReply(long topicId, long replyId) {
        // The permission check answers through a callback, so validation and publishing happen
        // inside it, possibly after this method has returned.
        UserInfoManager.hasPermission(mColumnId, ".post_reply", hasPermission -> {
            if (!hasPermission) {
                ToastUtils.toastMsgFunction(AnswerDetailActivity.this, getString(R.string.string_disable_publish_reply));
                return;
            }
            if (TextUtils.isEmpty(editComment.getText())) {
                ToastUtils.toastMsgFunction(AnswerDetailActivity.this, "评论内容不能为空");
                return;
            }
            if (TextUtils.isEmpty(editComment.getText())) {
                ToastUtils.toastNoContentCommendFunction(AnswerDetailActivity.this);
                return;
            }
            // The new comment is posted as a child of the shown reply, under mTopicId; its result
            // arrives in onPublishReplyComplete.
            PublishReply publishReply = new PublishReply();
            publishReply.setReplyId(mReply.getId());
            publishReply.setContent(editComment.getText().toString());
            mPresenter.publishReply(mTopicId, publishReply);
        });

    }

    @Override
    public void onDeleteReply(long replyId, boolean isSuccess) {
        // After a successful delete, the parent views are told to refresh, and the screen closes
        // because its reply no longer exists.
        if (isSuccess) {
            RxBusNotifyManager.notifyRefreshRootReply(mReply.getId());
            RxBusNotifyManager.notifyTopicChanged(mTopicId);
            finish();
        } else {
            ToastUtils.toastMsgFunction(this, "删除评论失败");
        }
    }

    /**
     * One handler serves four views and chooses its branch by view id.
     */
    @OnClick({R2.id.image_avatar, R2.id.text_dianzan, R2.id.image_more, R2.id.pop_commend_list_layout_publish})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.image_avatar) {
            IntentUtil.gotoPersonHomeAct(this, mReply.getAuthorId());
        } else if (viewId == R.id.text_dianzan) {
            // In the LUZHOU build, logged-out likes are toggled only in SPUtils, keyed by the
            // reply id as a string, and the label is drawn as the server count plus 0 or 1.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()){
                if (!SPUtils.get(mReply.getId()+"", false)){
                    SPUtils.put(mReply.getId()+"", true);
                    textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(mReply.getDianzanCount() + 1, "点赞"));
                    ExtensionMethods.dianZanViewStatus(textDianzan, 1, false);
                    
                } else {
                    SPUtils.put(mReply.getId()+"", false);
                    textDianzan.setText(CommonExtensionMethods.formatCountAndDefault(mReply.getDianzanCount(), "点赞"));
                    ExtensionMethods.dianZanViewStatus(textDianzan, 0, false);
                }
                RxBusNotifyManager.notifyReplyLikeChanged(mReply.getId(), mReply.getAttitude());
            }else {
                // Logged-in likes, and every other build, go to the presenter, whose result
                // returns through onLikeOperationComplete.
                mPresenter.checkOnclickEvent(7, -1, mReply.getAttitude(), mTopicId, mReply.getId());
            }
        } else if (viewId == R.id.image_more) {
            ReportModel reportModel = new ReportModel(ReportType.community_reply, mReply.getId(), mReply.getContent());
            DeleteSharePopupWindow popupWindow = new DeleteSharePopupWindow(
                    this,
                    reportModel,
                    AppUserManager.getInstance().isSameId(mReply.getAuthorId()),
                    () -> mPresenter.checkOnclickEvent(9, -1, mReply.getAttitude(), mTopicId, mReply.getId()));
            popupWindow.show(view);
        } else if (viewId == R.id.pop_commend_list_layout_publish) {
            mPresenter.checkOnclickEvent(4, -1, mReply.getAttitude(), mTopicId, mReply.getId());
        }
    }

    @Override
    public void onReport(int type, long model, long replyId) {

    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops bus events from reaching an activity whose views are being
        // torn down.
        if (intentDisposable != null){
            intentDisposable.dispose();
        }
        super.onDestroy();
    }
}
