/*
 * Shows a paged list of replies to one comment, with pull-to-refresh, load-more, and taps for
 * like, reply and more actions on each row. onViewCreated reads the ids stored by newInstance,
 * then initData wires the list and loads page 1, and initAction subscribes to RxBus events that
 * reload from page 1. Requests go through CmsCommentsInfoListPresenter, whose results come back to
 * the view methods below. page, currentPosition and canClickAgain tie each result to the request
 * that caused it. onDestroy disposes both RxBus subscriptions.
 */
package com.norrenia.cms.ui.fragment.comment;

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
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.entity.CommentsInfoReplyBean;
import com.norrenia.cms.ui.adapter.comment.CmsCommentsInfoAdapter;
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

public class CmsCommentsInfoListFragment extends BaseMvpFragment<CmsCommentsInfoListPresenter> implements CmsCommentsInfoListContract.View {
   @BindView(R2.id.comments_info_list_recycler)
   RecyclerView commentsInfoListRecycler;
   @BindView(R2.id.smart_refresh_layout)
   SmartRefreshLayout smartRefreshLayout;
   @BindView(R2.id.empty_layout)
   LinearLayout emptyLayout;
   /**
    * Each request asks for size rows. page is 1-based: refresh resets it to 1 and load-more
    * increments it before requesting.
    */
   private int size = 10;
   private int page = 1;
   /**
    * 评论Id
    */
   private long comment_id;
   /**
    * Used only as the first argument of deleteComment, while comment_id drives loading.
    */
   private long content_id;
    private CmsCommentsInfoAdapter infoAdapter;
    /**
     * Backing list handed to the adapter once. It is changed in place and then the adapter is
     * notified, never replaced.
     */
    private List<CommentsInfoReplyBean.DataBean> dataBeanList = new ArrayList<>();
    private Disposable disposable;
   /**
    * Row of the most recent child click. The like, unlike and delete callbacks apply their result
    * to the row at this index.
    */
   private int currentPosition = -1;
   /**
    * False while a like or unlike request is pending. The success callbacks and onError set it
    * back to true, so extra taps in between send nothing.
    */
   private boolean canClickAgain = true;
   private Disposable loginSub;

   /**
    * The ids travel in the arguments Bundle so they are available again when the fragment is
    * recreated from its arguments.
    */
   public static CmsCommentsInfoListFragment newInstance(long commentId,long content_id) {
        Bundle args = new Bundle();
        args.putLong("comment_id",commentId);
        args.putLong("content_id",content_id);
        CmsCommentsInfoListFragment fragment = new CmsCommentsInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.frag_cms_comments_info_list;
    }

    @Override
    protected CmsCommentsInfoListPresenter getPresenter() {
        return new CmsCommentsInfoListPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();

        if (bundle != null) {
            // A missing key yields 0. With no Bundle at all, both ids keep their default of 0.
            comment_id = bundle.getLong("comment_id", 0);
            content_id = bundle.getLong("content_id", 0);
        }
        // Must run after the ids are read, because the adapter receives comment_id and getData
        // requests with it.
        initData();
        initAction();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData(){
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
             // A refresh restarts at page 1, so the result replaces the list instead of appending
             // to it.
             page=1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request. onError lowers it again if the load fails.
                page++;
                getData();
            }
        });
        commentsInfoListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        infoAdapter=new CmsCommentsInfoAdapter(R.layout.item_cms_comments_layout,dataBeanList,comment_id);
        commentsInfoListRecycler.setAdapter(infoAdapter);
      infoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Recorded for every child click, including reply and more, so the later callbacks
            // know which row they concern.
            currentPosition=position;
            if(view.getId()==R.id.item_commend_layout_praise_ll){
                if(canClickAgain){
                   // For BuildApk.LUZHOU builds without a login, the like is only toggled locally
                   // in SPUtils under the reply id as a string key, and no request is sent. For
                   // example, reply 42 flips key "42" from false to true on the first tap and back
                   // on the second.
                   if (AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU&&!AppUserManager.getInstance().isLogin()){
                      if (!(boolean)SPUtils.get(dataBeanList.get(position).getId()+"",false)){
                         SPUtils.put(dataBeanList.get(position).getId()+"",true);
                      }else{
                         SPUtils.put(dataBeanList.get(position).getId()+"",false);
                      }
                      infoAdapter.notifyItemChanged(currentPosition);
                      // Nothing is pending in the local path, so taps stay enabled.
                      canClickAgain=true;
                      return;
                   }
                   // State 1 is what setCommentLike stores after a successful like, so a row in
                   // state 1 sends the unlike request and any other value sends like.
                   if(dataBeanList.get(position).getAttitude_state()!=1){
                      mPresenter.setCommentLike(dataBeanList.get(position).getId());
                   }else{
                      mPresenter.cancleCommentLike(dataBeanList.get(position).getId());
                   }
                   canClickAgain=false;
                }

            }else if(view.getId()==R.id.item_commend_layout_reply){
               // Posts the reply's id and author nickname with type
               // action_sub_ref_comments_publish for whichever subscriber handles publishing a
               // reply.
               RxBus.getInstance().post(new CommentsRefreshType("action_sub_ref_comments_publish",dataBeanList.get(position).getId(),dataBeanList.get(position).getAuthor_nickname()));

            }else if(view.getId()==R.id.item_commend_layout_more){
               // Builds a report model of type paike_comment from the reply's id and text. The
               // popup also receives CommentsUtil.IsSameId of the author id, and a callback that
               // deletes this reply under content_id.
               ReportModel model = new ReportModel(ReportType.paike_comment,
                  dataBeanList.get(position).getId(), dataBeanList.get(position).getText());
               new DeleteSharePopupWindow(getContext(), model, CommentsUtil.IsSameId(dataBeanList.get(position).getAuthor_id())
                  , () -> {
                 mPresenter.deleteComment(content_id,dataBeanList.get(position).getId());
              }).show(commentsInfoListRecycler);

            }
         }
      });
      // First load of page 1 once the listeners and adapter are in place.
      getData();
    }

    public void initAction(){
        // Only the action_sub_comments_refresh type reloads the list from page 1; other
        // CommentsRefreshType events on the bus are ignored here.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentsRefreshType>() {
                    @Override
                    public void accept(CommentsRefreshType commentsRefreshType) throws Exception {
                        if(commentsRefreshType.getType().equals("action_sub_comments_refresh")){
                            page=1;
                            getData();
                        }
                    }
                });

        // Listens for login Intents on RxBus. Only the login-OK action on a BuildApk.LUZHOU build
        // reloads from page 1.
        loginSub = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if (intent != null && TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction())) {
                        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                            page=1;
                            getData();
                        }
                    }
                });
    }

    /**
     * Sends the current paging state as a map, for example {page=2, size=10} on the first
     * load-more.
     */
    public void getData(){
       HashMap<String, Object> map = new HashMap<>();
       map.put("page", page);
       map.put("size", size);
      mPresenter.getCommentInfoReply(comment_id,map);
    }
    @Override
    public void getCommentInfoReply(CommentsInfoReplyBean data) {
        // Non-empty page: page 1 replaces the list and calls resetNoMoreData so load-more works
        // again after an earlier end. Later pages are appended.
        if(data.getData()!=null&&!data.getData().isEmpty()){
            commentsInfoListRecycler.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if(page==1){
                dataBeanList.clear();
                dataBeanList.addAll(data.getData());
                infoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            }else {
                dataBeanList.addAll(data.getData());
                infoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }else {
            // Empty result: on page 1 the list is cleared and the empty layout shown. On a later
            // page load-more is closed with no more data, and page keeps its raised value.
            if(page==1){
                dataBeanList.clear();
                infoAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                commentsInfoListRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setCommentLike(String data) {
        // Marks the row as liked with state 1 and adds one to its count, for example 7 becomes 8,
        // then redraws only that row.
        dataBeanList.get(currentPosition).setAttitude_state(1);
        dataBeanList.get(currentPosition).setLike_count(dataBeanList.get(currentPosition).getLike_count()+1);
        infoAdapter.notifyItemChanged(currentPosition);
      canClickAgain=true;
    }

    @Override
    public void cancleCommentLike(String data) {
        // Reverses the like locally: state 0 and the count minus one.
        dataBeanList.get(currentPosition).setAttitude_state(0);
        dataBeanList.get(currentPosition).setLike_count(dataBeanList.get(currentPosition).getLike_count()-1);
        infoAdapter.notifyItemChanged(currentPosition);
      canClickAgain=true;
    }

   @Override
   public void deleteComment(String data) {
      // Removes the row locally instead of reloading, then posts action_sub_comments_delete so
      // other subscribers can react. The empty layout appears when the last row is gone.
      dataBeanList.remove(currentPosition);
      infoAdapter.notifyDataSetChanged();
      RxBus.getInstance().post(new CommentsRefreshType("action_sub_comments_delete"));
      if(dataBeanList.size()==0){
         commentsInfoListRecycler.setVisibility(View.GONE);
         emptyLayout.setVisibility(View.VISIBLE);
      }

   }

   @Override
    public void onError(ApiException e) {
      // Re-enables like taps whatever request failed. If a load-more was running, page steps back,
      // for example from 3 to 2, so the next load-more asks for page 3 again. finishRefresh always
      // runs and ends any refresh in progress.
      canClickAgain=true;
      if(smartRefreshLayout.isLoading()){
         page--;
         smartRefreshLayout.finishLoadMore();
      }
      smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
      if(loginSub!=null){
         loginSub.dispose();
      }
    }
}
