/*
 * Shows the paged list of replies to one comment and lets the user like, reply to, report or
 * delete them. Loading goes through the presenter with a page number and page size. Pull to
 * refresh, load more and RxBus events all reset or advance the shared page field and then call
 * getData, and the presenter answers through the contract callbacks below. Like, unlike and delete
 * responses act on currentPosition, the row last clicked, so they rely on that field still
 * pointing at the clicked row. Both RxBus subscriptions are made in onViewCreated and disposed in
 * onDestroy.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.CommentsInfoReplyBean;
import com.norrenia.cms.ui.adapter.comment.CmsCommentsInfoAdapter;
import com.norrenia.procamera.ui.contract.CommentsInfoListContract;
import com.norrenia.procamera.ui.presenter.CommentsInfoListPresenter;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentsInfoListFragment extends BaseMvpFragment<CommentsInfoListPresenter>implements CommentsInfoListContract.View {



    @BindView(R2.id.comments_info_list_recycler)
    RecyclerView commentsInfoListRecycler;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Subscription to CommentsRefreshType events; disposed in onDestroy.
     */
    private Disposable disposable;
    private Disposable loginSub;
    /**
     * Number of replies requested per page.
     */
    private int size = 10;
    /**
     * The 1-based page of the current request. Page 1 replaces the list; a higher page appends to
     * it.
     */
    private int page = 1;
    private long comment_id;
    private long content_id;
    private CmsCommentsInfoAdapter infoAdapter;
    private List<CommentsInfoReplyBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Row index of the most recent child click, and -1 until the first click. The like, unlike and
     * delete callbacks index dataBeanList with it.
     */
    private int currentPosition = -1;
    /**
     * False while a like or unlike request is in flight, so extra taps on the like control are
     * ignored. setCommentLike, cancleCommentLike or onError sets it back to true.
     */
    private boolean canClickAgain = true;


    public CommentsInfoListFragment() {


    }

    /**
     * Packs both ids into the arguments bundle, which onViewCreated reads back under the same
     * keys, so the key strings in both places must match.
     */
    public static CommentsInfoListFragment newInstance(long comment_id, long content_id) {

        Bundle args = new Bundle();
        args.putLong("comment_id",comment_id);
        args.putLong("content_id",content_id);
        CommentsInfoListFragment fragment = new CommentsInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_comments_info_list;
    }

    @Override
    protected CommentsInfoListPresenter getPresenter() {
        return new CommentsInfoListPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initData because the adapter and the first request both use
        // comment_id. Without arguments, both ids stay 0.
        Bundle args = getArguments();
        if (args != null) {
            comment_id = args.getLong("comment_id",0);
            content_id = args.getLong("content_id",0);
        }
        initData();
        initAction();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData() {

        // Pull to refresh restarts at page 1, which getCommentInfoReply treats as replace rather
        // than append.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before requesting it. If the load fails, onError steps it back
                // so the same page is retried next time.
                page++;
                getData();
            }
        });
        commentsInfoListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives dataBeanList and comment_id. The callbacks below change
        // dataBeanList and then call notify on the adapter.
        infoAdapter = new CmsCommentsInfoAdapter(R.layout.item_comments_layout,dataBeanList,comment_id);
        commentsInfoListRecycler.setAdapter(infoAdapter);
        infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for the asynchronous like, unlike and delete responses, which carry no
                // position.
                currentPosition = position;
                if (view.getId() == R.id.item_commend_layout_praise_ll) {
                    if (canClickAgain){
                        // For the LUZHOU build with no logged-in user, the like is kept only on
                        // the device. A boolean in SPUtils, keyed by the reply id as a string, is
                        // flipped; for id 42 the key "42" goes from false to true. The row is then
                        // redrawn, no request is sent, and canClickAgain stays true.
                        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                            boolean isSame = SPUtils.get(String.valueOf(dataBeanList.get(position).getId()),false);
                            if (!isSame){
                                SPUtils.put(String.valueOf(dataBeanList.get(position).getId()),true);
                            }else {
                                SPUtils.put(String.valueOf(dataBeanList.get(position).getId()),false);
                            }
                            infoAdapter.notifyItemChanged(currentPosition);
                            canClickAgain = true;
                        }else {
                            // An attitude state of 1 sends an unlike, and any other value sends a
                            // like. canClickAgain then blocks repeats until a callback resets it.
                            if (dataBeanList.get(position).getAttitude_state() != 1){
                                mPresenter.setCommentLike(dataBeanList.get(position).getId());
                            }else {
                                mPresenter.cancleCommentLike(dataBeanList.get(position).getId());
                            }
                            canClickAgain = false;
                        }

                    }
                } else if (view.getId() == R.id.item_commend_layout_reply){
                    // Posts a reply event carrying this reply's id and author nickname. This
                    // fragment's own subscriber reacts only to the refresh event type, so this
                    // event does not reload the list here.
                    RxBus.getInstance().post(new CommentsRefreshType("action_sub_ref_comments_publish", dataBeanList.get(position).getId(),dataBeanList.get(position).getAuthor_nickname()));
                } else if (view.getId() == R.id.item_commend_layout_more) {
                    // The popup gets a report model for this reply and the result of
                    // CommentsUtil.IsSameId on its author id. The delete callback uses the
                    // position captured at click time, while the response handler removes the row
                    // at currentPosition.
                    ReportModel model = new ReportModel(ReportType.paike_comment, dataBeanList.get(position).getId(), dataBeanList.get(position).getText());
                    DeleteSharePopupWindow popupWindow = new DeleteSharePopupWindow(getContext(), model, CommentsUtil.IsSameId(dataBeanList.get(position).getAuthor_id()), () -> {
                        mPresenter.deleteComment(content_id,dataBeanList.get(position).getId());
                    });
                    popupWindow.show(commentsInfoListRecycler);
                }
            }
        });
        getData();

    }

    public void initAction(){
        // Only the "action_sub_comments_refresh" type reloads from page 1. Other
        // CommentsRefreshType events, including the ones this fragment posts, are ignored here.
        // Events are observed on the main thread because getData and the view updates run from
        // them.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentsRefreshType>() {
                    @Override
                    public void accept(CommentsRefreshType commentsRefreshType) throws Exception {
                        if (commentsRefreshType.getType().equals("action_sub_comments_refresh")){
                            page = 1;
                            getData();
                        }
                    }
                });
        // After a login-success intent, only the LUZHOU build reloads from page 1, so the list is
        // fetched again with the user now logged in.
        loginSub = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Intent>)intent -> {
            if (intent != null) {
                if (TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())) {
                    if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                        page = 1;
                        getData();
                    }
                }
            }
        });
    }

    /**
     * Builds the query map, for example {page=2, size=10}, and asks the presenter for that page of
     * replies to comment_id.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        mPresenter.getCommentInfoReply(comment_id,map);
    }


    @Override
    public void getCommentInfoReply(CommentsInfoReplyBean bean) {
        // There are four cases. An empty page 1 clears the list and shows the empty layout; an
        // empty later page marks no more data. A non-empty page 1 replaces the list and re-enables
        // load more through resetNoMoreData; a non-empty later page appends. A null data list
        // counts as empty.
        if (bean.getData() == null || bean.getData().isEmpty()){
            if (page == 1){
                dataBeanList.clear();
                infoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                commentsInfoListRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            // Any non-empty result hides the empty layout, which an earlier empty page 1 or a
            // delete may have shown.
            commentsInfoListRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (page == 1 ){
                dataBeanList.clear();
                dataBeanList.addAll(bean.getData());
                infoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            }else {
                dataBeanList.addAll(bean.getData());
                infoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void setCommentLike(String result) {
        // Sets state 1 and adds one to the count locally, so 4 likes become 5 without reloading
        // the row.
        dataBeanList.get(currentPosition).setAttitude_state(1);
        dataBeanList.get(currentPosition).setLike_count(dataBeanList.get(currentPosition).getLike_count()+1);
        infoAdapter.notifyItemChanged(currentPosition);
        canClickAgain = true;
    }

    @Override
    public void cancleCommentLike(String result) {
        dataBeanList.get(currentPosition).setAttitude_state(0);
        // Mirror of setCommentLike: sets state 0 and subtracts one from the count.
        dataBeanList.get(currentPosition).setLike_count(dataBeanList.get(currentPosition).getLike_count()-1);
        infoAdapter.notifyItemChanged(currentPosition);
        canClickAgain = true;
    }

    @Override
    public void deleteComment(String result) {
        // Removes the row at currentPosition, posts a delete event for other listeners, and shows
        // the empty layout once the last row is gone.
        dataBeanList.remove(currentPosition);
        infoAdapter.notifyDataSetChanged();
        RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_delete"));
        if (dataBeanList.size() == 0){
            commentsInfoListRecycler.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(ApiException e) {
        canClickAgain = true;
        // A failed load more steps the page back: a failed page 3 leaves page 2, so the next load
        // more asks for page 3 again. Refresh is finished in every case so its indicator stops.
        if (smartRefreshLayout.isLoading()) {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        // Disposes both RxBus subscriptions so that later events no longer call getData on this
        // fragment.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        if (loginSub != null) {
            loginSub.dispose();
        }
    }
}
