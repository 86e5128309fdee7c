/*
 * Shows a feed of recommended topics under a header that holds a horizontal strip of choice
 * columns and an announcement banner, and lets the user publish, like, collect, share, reply and
 * follow from it. initView wires the injected adapters and adds the header to the content adapter,
 * so the header scrolls with the feed. Refreshes ask the presenter for pages of topics, and
 * onResume asks for columns and announcements. Results come back through the HotContract.View
 * callbacks, which push data into the adapters or show toasts. Publishing goes through a column
 * selection dialog, a permission check and a phone-verification check, with mChooseMediaType
 * carrying the chosen media kind from the button click to the dialog's callback.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.HotAccountAdapter;
import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.adapter.OnOperationListener;
import com.norrenia.serviceaccounts.contact.HotContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.dialog.PublishSelectionListDialog;
import com.norrenia.serviceaccounts.manager.AnnouncementNavigationManager;
import com.norrenia.serviceaccounts.manager.ContentDetailsNavigationManager;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.manager.UserInfoManager;
import com.norrenia.serviceaccounts.net.request.PublishReply;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;
import com.norrenia.serviceaccounts.net.response.ChoiceColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.net.response.RecommendResponse;
import com.norrenia.serviceaccounts.presenter.HotPresenter;
import com.norrenia.serviceaccounts.utils.ExtensionMethods;
import com.norrenia.serviceaccounts.view.PublishEditView;
import com.norrenia.serviceaccounts.view.listener.OnFollowChangedListener;
import com.norrenia.serviceaccounts.view.recycler.SimpleItemDecoration;
import com.norrenia.thirdloginandshare.share.ShareContent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class HotMessageFragment extends RefreshFragment<HotPresenter> implements HotContract.View,
        OnFollowChangedListener, OnOperationListener {

    /**
     * Media kinds stored in mChooseMediaType; navigationPublish branches on exactly these two
     * values.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    @BindView(R2.id.content_recycler)
    RecyclerView mContentRecyclerView;

    @Inject
    HotContentAdapter mContentAdapter;

    @BindView(R2.id.publish_button)
    PublishEditView mPublishEditView;

    @Inject
    HotAccountAdapter mHotAccountAdapter;

    @Inject
    ReplyViewManager mReplyViewManager;

    @Inject
    ShareManager mShareManager;

    RecyclerView mHotAccountRecyclerView;

    SimpleImageBanner mImageBanner;

    /**
     * Subscription to Intent events on RxBus, kept so onDestroy can dispose it.
     */
    private Disposable loginSub;



    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hot_message_fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The root's parent is passed only to supply layout params (attachToRoot is false). The
        // view is attached later as the content adapter's header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_message_fragment_header, (ViewGroup) rootView.getParent(), false);
        mHotAccountRecyclerView = headerView.findViewById(R.id.hot_account_list);
        mImageBanner = headerView.findViewById(R.id.banner);
        mHotAccountRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotAccountRecyclerView.setLayoutManager(layoutManager);
        // Uses an injected adapter, so inject must have filled the fields before initView runs.
        mHotAccountAdapter.setFollowChangedListener(this);
        mHotAccountRecyclerView.setAdapter(mHotAccountAdapter);

        // Tapping a column opens that column's content list by its id.
        mHotAccountAdapter.setItemClickListener((position, data) -> {
            RouteCenter.serviceAccountRouter().navigationContentListActivity(getActivity(), data.getId());
        });
        mHotAccountRecyclerView.setItemAnimator(new DefaultItemAnimator());


        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(getContext());
        contentLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mContentRecyclerView.addItemDecoration(new SimpleItemDecoration(getContext()));
        mContentRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mContentRecyclerView.setLayoutManager(contentLayoutManager);
        mContentAdapter.setOperationListener(this);
        mContentAdapter.addHeaderView(headerView);
        mContentAdapter.setItemClickListener((position, contentData) -> {
            ContentDetailsNavigationManager.navigationContentDetails(getActivity(), contentData);
        });
        mContentRecyclerView.setAdapter(mContentAdapter);
        // Both text-with-media buttons store the media type and open the dialog with type 0, which
        // routes to navigationPublish. The show button passes TYPE_IMAGE, which is nonzero, so it
        // routes to gotoNewPublishFragment instead.
        mPublishEditView.setOnTextAndImageClickListener(v -> {
            showCircleChooseDialog(HotMessageFragment.TYPE_IMAGE);
        });

        mPublishEditView.setOnTextAndVideoClickListener(v -> {
            showCircleChooseDialog(HotMessageFragment.TYPE_VIDEO);
        });

        mPublishEditView.setOnShowClickListener(v -> {
            showPublishCircleChooseDialog(TYPE_IMAGE);
        });

        // Column id 0 is also the column that onRequestLoad loads topics from.
        mPublishEditView.setColumnId(0);
        initRegister();
    }


    private void initRegister() {
        // observeOn moves the handler to the main thread, because autoRefresh touches views.
        loginSub = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // Only a login-OK intent on the LUZHOU build triggers a refresh; every other
                    // intent or build is ignored.
                    if (intent != null && TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())) {
                        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {//只有apk为路州时
                            mRefreshLoader.autoRefresh();
                            return;
                        }
                    }
                });
    }

    /**
     * Set by the last text-with-media click and read later in navigationPublish when the dialog's
     * callback fires, so it must be assigned before showPublishCircleChooseDialog(0) is called.
     */
    private int mChooseMediaType;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loginSub is null if initView never ran. Disposing it stops the bus from calling
        // autoRefresh on a destroyed fragment.
        if (loginSub != null) {
            loginSub.dispose();
        }
    }

    private void showCircleChooseDialog(int type) {
        mChooseMediaType = type;
        showPublishCircleChooseDialog(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



    }

    /**
     * A type of 0 means "route by mChooseMediaType"; any other value opens the new publish
     * fragment for the chosen column.
     */
    private void showPublishCircleChooseDialog(int type) {
        PublishSelectionListDialog dialog = new PublishSelectionListDialog();
        // The dialog is sized to the full screen width and half the screen height.
        dialog.setSize(Util.getScreenWidth(getContext()), Util.getScreenHeight(getContext())/2);
        // dismiss runs right after hasPermission is invoked, not inside its callback, so the
        // dialog closes whatever the check decides.
        dialog.setOnItemClickListener((position, response) -> {
            // The selected column must grant ".post". Without it a toast explains the refusal and
            // nothing opens.
            UserInfoManager.hasPermission(response.getId(), ".post", haspermission -> {
                if(!haspermission){
                    ToastUtils.toastMsgFunction(getContext(),getString(R.string.string_disallow_publish_topic));
                    return;
                }

                // A true result means the user still has to verify a phone number, so the flow
                // stops here.
                if(ExtensionMethods.checkNeedVerifyPhone(mPublishEditView, response.getId())){
                    return;
                }

                if(type == 0){
                    navigationPublish(response.getId());
                }else {
                    mPublishEditView.gotoNewPublishFragment(response.getId());
                }

            });
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "PublishSelectionListDialog");
    }

    /**
     * Image opens CommunityPubFileFragment in a DefaultFragmentActivity with the column id, and
     * video opens the camera for that column. Any other value does nothing.
     */
    private void navigationPublish(long id) {
        if (mChooseMediaType == TYPE_IMAGE) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            // Inside this branch mChooseMediaType is always 1, so the "type" extra is always 0.
            intent.putExtra("type", mChooseMediaType == 1 ? 0 : 1);
            DefaultFragmentActivity.start(getActivity(), CommunityPubFileFragment.class.getName(), intent);

        } else if (mChooseMediaType == TYPE_VIDEO) {
                openCamera(id);

        }
    }


    private void openCamera(long columnId) {
        ExtensionMethods.openCamera(getContext(), columnId);
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Columns and announcements reload on every resume, not only on pull-to-refresh.
        mPresenter.getChoiceColumns();
        mPresenter.getAnnouncements();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRequestLoad(int page, int size) {
        // Topics always come from column 0, ordered by "post_time". Note that size is passed
        // before page.
        mPresenter.getTopicsByColumnId(0, size, page, "post_time");
    }

    @Override
    public void onGetChoiceColumns(List<ChoiceColumnResponse> data) {
        // A null or empty result hides the column strip entirely.
        if (data == null || data.isEmpty()) {
            mHotAccountRecyclerView.setVisibility(View.GONE);
        } else {
            mHotAccountRecyclerView.setVisibility(View.VISIBLE);
            // With more than three columns, each item gets the strip width divided by 3.5. For
            // example, 1080 px gives (int)(1080 / 3.5) = 308 px, so a fourth item shows partly.
            // With three or fewer columns the adapter keeps its own width.
            if (data.size() > 3) {
                mHotAccountAdapter.setItemWidth((int)(mHotAccountRecyclerView.getWidth() * 1.0f / 3.5));
            }
            mHotAccountAdapter.update(data, false);
        }
    }

    @Override
    public void onGetTopicsSuccess(RecommendResponse data, int page, int size) {

    }

    @Override
    public void onGetTopicByColumnId(AllRecommendResponse data, int page, int size) {
        if (data != null) {
            List<AllRecommendResponse.Commend> commends = data.getData();
            // The flag is false only for page 1 and true for every later page.
            mContentAdapter.update(commends, page != 1);
        }
        // The refresh base hears true only when a non-null, non-empty page arrived.
        onLoadComplete(data != null && !data.isDataEmpty());
    }

    @Override
    public void onBatchQueryComplete() {
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowColumnComplete(long columnId, int position, boolean isSuccess, NoBodyResponse data) {
        // On success a column-changed notice goes out on the bus; a failure changes nothing here.
        if (isSuccess) {
            RxBusNotifyManager.notifyColumnChanged(columnId);
        }
    }

    @Override
    public void onNetError() {
        super.onNetError();
        // A network error ends loading the same way as an empty page, so the refresh indicator
        // stops.
        onLoadComplete(false);
    }

    @Override
    public void onFollowChanged(int position, boolean isFollow) {
        // Requests the opposite of the item's current followed state; isFollow is not read. A null
        // item is ignored.
        ChoiceColumnResponse info = mHotAccountAdapter.getItem(position);
        if (info != null) {
            mPresenter.followColumn(position, info.getId(), !info.isFollowed());
        }
    }

    @Override
    public void notifyTopicLikeComplete(int pos, long columnId, boolean isAdd, NoBodyResponse data) {
        mContentAdapter.updateTopicLikeCount(pos, columnId);
    }

    @Override
    public void notifyTopicCollectComplete(int pos, long columnId, boolean isAdd, NoBodyResponse data) {
        mContentAdapter.updateCollect(pos, columnId);
    }

    @Override
    public void onFollowAuthorComplete(boolean isSuccess, int pos, long userId) {
        if (isSuccess) {
            ToastUtils.toastMsgFunction(getContext(), getString(R.string.label_follow_success));
        } else {
            ToastUtils.toastMsgFunction(getContext(), getString(R.string.label_follow_cancel));
        }
        mContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetAnnouncementComplete(List<BannerItem> images, List<AnnouncementResponse.Announcement> datas) {
        // Period and delay are both 4, in units set by SimpleImageBanner. Clicks map the banner
        // position straight to an index in datas, so images and datas must line up.
        mImageBanner.setSource(images);
        mImageBanner.setPeriod(4);
        mImageBanner.setDelay(4);
        mImageBanner.startScroll();
        mImageBanner.setOnItemClickL(position -> {
            if( datas != null && datas.size() > 0){
                AnnouncementNavigationManager.navigation(mImageBanner.getContext(), datas.get(position));
            }
        });
    }

    @Override
    public void showOrHideAnnouncementBanner(boolean isShow) {
        if(isShow){
            mImageBanner.setVisibility(View.VISIBLE);
        }else {
            mImageBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(int position, int id) {
        // An id of 0 opens the item's details. Any other id goes to the presenter together with
        // the item at that position.
        if(id == 0){
            //打开内容详情
            ContentDetailsNavigationManager.navigationContentDetails(getActivity(), mContentAdapter.getItem(position));
        }else {
            mPresenter.checkOnclickEvent(id, position, mContentAdapter.getItem(position));
        }
    }

    @Override
    public void onShare(long id, int position) {
        // No share window opens if the share manager returns null for this item.
        ShareContent shareContent = mShareManager.getTopicShareContent(mContentAdapter.getItem(position));
        if (shareContent != null) {
            mShareManager.shareNewUiWnd(getContext(), getView(), shareContent);
        }
    }

    @Override
    public void onReply(long columnId, int position) {
        // -1 is passed as the comment id. The callback rejects empty content with a toast and
        // otherwise sends a PublishReply to the presenter; it returns false either way.
        mReplyViewManager.showWriteMessageWindow(getContext(), getView(), columnId, -1, (topicId, commendId, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toastNoContentCommendFunction(getContext());
                return false;
            }
            PublishReply reply = new PublishReply();
            reply.setReplyId(commendId);
            reply.setContent(content);
            mPresenter.publishReply(topicId, reply);
            return false;
        });
    }

    @Override
    public void onReplyLikeOperationComplete(int position, long topicId, long commentId) {
            mContentAdapter.updateReplyLikeCount(position, topicId, commentId);
    }

    @Override
    public void onDeleteSucceed(long id) {
        mContentAdapter.removeById(id);
    }



    @Override
    public void onPublishReplyComplete(long commendId, long topicId, PublishReply reply) {
        // Only a commendId other than -1 closes the window and gives feedback. If the topic's
        // column needs review, the user is told to wait. Otherwise "评论发表成功" is shown and the reply
        // is applied, which also happens when the topic is not found.
        if (commendId != -1) {
            mReplyViewManager.closeWindow();
            AllRecommendResponse.Commend contentData = mContentAdapter.getItem(mContentAdapter.findPositionById(topicId));
            if (contentData != null  && mPresenter.isNeedCheck(contentData.getColumnId())) {
                ToastUtils.toastCommendWaitExmainFunction(getActivity());
            } else {
                ToastUtils.toastMsgFunction(getActivity(), "评论发表成功");
                mContentAdapter.updateReply(topicId);
            }
        }
    }

    /**
     * Any bus event routed here reloads the whole feed.
     */
    @Override
    public void onReceivedRxEvent() {
        //处理rxbus
        mRefreshLoader.autoRefresh();
    }

    @Override
    public void onNotifyFollowAuthorChanged(long authorId) {
        if (mContentAdapter != null) {
            mContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onColumnUpdate(ChoiceColumnResponse info) {
        // Merges an updated column into the strip in place.
        mHotAccountAdapter.updateColumn(info);
    }

    @Override
    public void onTopicUpdate(AllRecommendResponse.Commend commend) {
        mContentAdapter.updateTopic(commend);
    }
}
