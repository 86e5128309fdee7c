/*
 * Shows the root comments of one content item in a bottom popup, with pull-to-refresh, paging,
 * likes, delete/report menus and posting. showPopup builds the adapter and calls getData. getData
 * asks the presenter for page `page`, and the presenter answers through the View callbacks here.
 * setListAdapterData replaces the list on page 1 and appends on later pages. Each user action
 * first records currentPosition and subCurrentPosition (-1 for a root comment) and then calls the
 * presenter. The success callbacks edit commendEntryList at those indexes, so a second action
 * before the first reply moves the target. showPopup must run before any callback, because
 * commentsAdapter is created there.
 */
package com.norrenia.cms.widget.videoComment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.contract.CmsCommentsRootContract;
import com.norrenia.cms.presenter.CmsCommentsRootPresenter;
import com.norrenia.cms.ui.adapter.fullvideo.CmsCommentsAdapter;
import com.norrenia.cms.ui.fragment.comment.CommendPageFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CusomSizePopWindow;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.procamera.model.CommendEntry;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.ds.http.exception.ApiException;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoCommendPopupwindow extends CusomSizePopWindow implements CmsCommentsRootContract.View {
    private TextView pop_commend_list_layout_num,pop_commend_list_layout_publish;
    private EditText pop_commend_list_layout_input;
    private RecyclerView pop_commend_list_layout_recycle;
    private SmartRefreshLayout smartRefreshLayout;
    private long content_id;
    private View rootView;
    /**
     * 1-based page number. It is reset to 1 by refresh, posting and the RxBus refresh event,
     * incremented by load-more, and decremented by onError during load-more.
     */
    private int page = 1;
    private int size = 10;
    private long columnId;
    private int currentPosition;
    /**
     * When true, a successful post shows the toastCommendWaitExmainFunction toast instead of
     * posting the update Intent and the success toast.
     */
    private boolean isOpenCMDode;
    /**
     * The total from the last page response. Root deletions decrement it locally.
     */
    private long totalNum;
    private RelativeLayout pop_commend_list_layout_back;
    private CmsCommentsAdapter commentsAdapter;
    private DeleteNoticePopupWindow deleteNoticePopupwindow;
    /**
     * Blocks repeated like/unlike taps on root comments until setCommentLike, cancleCommentLike or
     * onError resets it.
     */
    private boolean canClickAgain = true;
    /**
     * -1 means the pending action targets the root comment at currentPosition. Any other value is
     * an index into that root's sub-comment list.
     */
    private int subCurrentPosition = -1;

    private DeleteSharePopupWindow deleteSharePopupWindow;

    private List<CommendEntry> commendEntryList = new ArrayList<>();
    private CmsCommentsRootPresenter commentsRootPresenter = new CmsCommentsRootPresenter();
    private LinearLayout empty_layout;
    public VideoCommendPopupwindow(Context context) {
        super(context);
        // The presenter holds this popup as its view from construction on. No detach appears in
        // this class.
        commentsRootPresenter.attachView(this);
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.pop_cms_commend_list_layout;
    }

    @Override
    protected void onInitWindowView(View view) {
        view.findViewById(R.id.body).setFocusable(true);
        view.findViewById(R.id.body).setFocusableInTouchMode(true);
        pop_commend_list_layout_num = view.findViewById(R.id.pop_commend_list_layout_num);
        pop_commend_list_layout_back = view.findViewById(R.id.pop_commend_list_layout_back);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        pop_commend_list_layout_recycle = view.findViewById(R.id.pop_commend_list_layout_recycle);
        pop_commend_list_layout_input = view.findViewById(R.id.pop_commend_list_layout_input);
        pop_commend_list_layout_publish = view.findViewById(R.id.pop_commend_list_layout_publish);
        empty_layout = view.findViewById(R.id.empty_layout);
        LinearLayout pop_commend_list_empty_ll =view.findViewById(R.id.pop_commend_list_empty_ll);
        pop_commend_list_empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty area hides the keyboard and then dismisses the popup after a
                // 100 ms delay.
                onFocusChange(context, false,pop_commend_list_layout_input);

            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes setListAdapterData replace the list and re-enable
                // load-more.
                page = 1;
                getData(content_id,isOpenCMDode);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. If the request fails, onError rolls
                // it back so the same page is asked for again.
                page++;
                getData(content_id,isOpenCMDode);
            }
        });
        pop_commend_list_layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onFocusChange(context, false,pop_commend_list_layout_input);
            }
        });
        pop_commend_list_layout_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on the raw text, so input made only of spaces passes and is sent.
                if(TextUtils.isEmpty(pop_commend_list_layout_input.getText().toString())){
                    ToastUtils.toastMsgFunction(context,"评论内容不能为空");
                    return;
                }
                if(!AppUserManager.getInstance().checkLogin(context)){
                    return;
                }
                // On success, the addComments callback clears the input and reloads from page 1.
                commentsRootPresenter.addComments(content_id,pop_commend_list_layout_input.getText().toString(),-1L);
            }
        });
        initAction();
    }

    @Override
    protected int customPopupWindowHeight() {
        // Falls back to MATCH_PARENT only when the computed height is 0. Otherwise the popup uses
        // two thirds of the screen height.
        int customHeight = getRectgnleHeightSize();
        if(customHeight==0){
            return RelativeLayout.LayoutParams.MATCH_PARENT;
        }else{
            return customHeight;
        }
    }

    /**
     * Called on every showPopup. It builds a new adapter over the same commendEntryList and
     * registers the listeners again.
     */
    public void setAdapterView(){
        pop_commend_list_layout_recycle.setLayoutManager(new LinearLayoutManager(context));
        commentsAdapter = new CmsCommentsAdapter(R.layout.item_root_cms_comments_layout,commendEntryList);
        pop_commend_list_layout_recycle.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if(!AppUserManager.getInstance().checkLogin(context)){
                    return;
                }
                // Reset so that the like and delete callbacks treat this action as targeting the
                // root comment.
                subCurrentPosition = -1;
                if (view.getId() == R.id.item_commend_layout_praise_ll) {
                    // While a like or unlike request is pending, further root like taps are
                    // ignored.
                    if (canClickAgain) {
                        currentPosition = position;
                        // attitude_state 1 is the liked state (the callbacks set 1 on like and 0
                        // on cancel), so the tap toggles.
                        if (commendEntryList.get(position).getAttitude_state() == 1){
                            commentsRootPresenter.cancleCommentLike(commendEntryList.get(position).getId());
                        }else{
                            commentsRootPresenter.setCommentLike(commendEntryList.get(position).getId());
                        }
                        canClickAgain = false;
                    }
                } else if (view.getId() == R.id.item_commend_layout_reply) {
                    gotoCommentsInfoFragment(position);
                }else if(view.getId() == R.id.item_commend_layout_more){
                    ReportModel reportModel = new ReportModel(ReportType.paike_comment, commendEntryList.get(position).getId(),commendEntryList.get(position).getText());
                    deleteSharePopupWindow = new DeleteSharePopupWindow(context, reportModel, CommentsUtil.IsSameId(commendEntryList.get(position).getAuthor_id()), () -> {
                        // The position is recorded only when the delete is confirmed.
                        // deleteComment later removes that index, with subCurrentPosition still -1
                        // from the top of this listener.
                        currentPosition = position;
                        commentsRootPresenter.deleteComment(content_id, commendEntryList.get(position).getId());
                    });
                    deleteSharePopupWindow.show(rootView);
                }else if (view.getId() == R.id.item_sub_comments_more||view.getId() == R.id.item_commend_layout_main){
                    gotoCommentsInfoFragment(position);
                }
            }
        });
        commentsAdapter.setSubCommentsButtonClickListenter(new CmsCommentsAdapter.ISubCommentsButtonClickListenter() {
            @Override
            public void onSubCommentsButton(CommendEntry.SubCommentsBean subCommentsBean,int clickType, int position,int subPosition) {
                // clickType 1 likes, 2 unlikes, 3 opens details and 4 opens the report/delete
                // menu. Positions are stored at click time, and sub-comment likes are not guarded
                // by canClickAgain.
                currentPosition = position;
                subCurrentPosition = subPosition;
                if (clickType == 1){
                    commentsRootPresenter.setCommentLike(subCommentsBean.getId());
                }else if (clickType == 2){
                    commentsRootPresenter.cancleCommentLike(subCommentsBean.getId());
                }else if (clickType == 3){
                    gotoCommentsInfoFragment(position);
                }else if (clickType == 4){
                    ReportModel reportModel = new ReportModel(ReportType.paike_comment, commendEntryList.get(position).getmSubCommendList().get(subPosition).getId(),commendEntryList.get(position).getmSubCommendList().get(subPosition).getText());
                    // The delete lambda does not set positions again. deleteComment uses the
                    // currentPosition and subCurrentPosition stored when this menu was opened,
                    // unless another action changed them in between.
                    deleteSharePopupWindow = new DeleteSharePopupWindow(context, reportModel, CommentsUtil.IsSameId(commendEntryList.get(position).getmSubCommendList().get(subPosition).getAuthor_id()),
                            () -> commentsRootPresenter.deleteComment(content_id, commendEntryList.get(position).getmSubCommendList().get(subPosition).getId()));
                    deleteSharePopupWindow.show(rootView);
                }
            }
        });
    }

    public void initAction(){
        // The subscription is kept in the inherited disposable field. Events are observed on the
        // main thread because the handler touches views.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentsRefreshType>() {
                    @Override
                    public void accept(CommentsRefreshType commentsRefreshType) throws Exception {
                        // Only the "action_comments_refresh" type triggers a reload. It reloads
                        // page 1 for the last content_id and flag given to getData.
                        if (commentsRefreshType.getType().equals("action_comments_refresh")){
                            page = 1;
                            getData(content_id,isOpenCMDode);
                        }
                    }
                });
    }

    public void gotoCommentsInfoFragment(int position){
        // A Gson round trip converts the entry to CommendCmsEntry. Fields whose JSON names match
        // carry over, and the rest keep CommendCmsEntry's defaults.
        String jsonCommendEntryStr = new Gson().toJson(commendEntryList.get(position));
        CommendCmsEntry commendCmsEntry = new Gson().fromJson(jsonCommendEntryStr,CommendCmsEntry.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", commendEntryList.get(position).getText());
        bundle.putLong("itemId", content_id);
        bundle.putSerializable("cmscmd", commendCmsEntry);
        bundle.putLong("columnId", columnId);
        bundle.putLong("subId", commendEntryList.get(position).getId());
        bundle.putLong("praiseNumer", commendEntryList.get(position).getLike_count());
        bundle.putLong("commendNumber", commendEntryList.get(position).getSub_comment_count());
        bundle.putBoolean("isPraiseFlag", commendEntryList.get(position).getAttitude_state()==1 ? true : false);
        DefaultFragmentActivity.start(context, CommendPageFragment.class.getName(), bundle);
    }

    @Override
    public int getRectgnleHeightSize() {
        // Multiplies before dividing, so a 1920px screen gives 1920 * 2 / 3 = 1280, with integer
        // truncation.
        return  Util.getScreenHeight(context) * 2/3;
    }

    /**
     * Stores the id and flag for later refresh, load-more and RxBus reloads. It does not touch
     * page, so callers set page before calling. sub_comment_count is always sent as 0.
     */
    public void getData(long contentId,boolean isOpenCMDode){
        this.content_id = contentId;
        this.isOpenCMDode = isOpenCMDode;
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("page",page);
        paramsMap.put("size",size);
        paramsMap.put("sub_comment_count",0);
        commentsRootPresenter.getRootComments(contentId,paramsMap);
    }

    public void showPopup(View v,long content_id,long columnId,boolean isOpenCMDode) {
        this.rootView = v;
        this.columnId = columnId;
        int customHeight = getRectgnleHeightSize();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // showAtLocation runs only when the window exists and is not yet showing. The adapter
        // rebuild and reload below still run on every call.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(v, Gravity.BOTTOM, location[0], location[1] - customHeight);
        }
        // The adapter must exist before getData, because the response callbacks call
        // notifyDataSetChanged on it.
        setAdapterView();
        getData(content_id,isOpenCMDode);
    }

    @Override
    public void getRootComments(CommentsBaseEntry commentsBaseEntry) {
        if (commentsBaseEntry != null){
            // A total of 0 shows the header without a count.
            if (commentsBaseEntry.getTotal() != 0){
                pop_commend_list_layout_num.setText("评论  " + commentsBaseEntry.getTotal());
                totalNum = commentsBaseEntry.getTotal();
            }else{
                pop_commend_list_layout_num.setText("评论");
                totalNum = 0;
            }
            setListAdapterData(commentsBaseEntry.getData());
        }
    }

    public void setListAdapterData(List<CommendEntry> list){
        // An empty or null page 1 clears the list and shows the empty layout. An empty later page
        // marks no more data, so load-more stops, and page stays at the incremented value.
        if(list == null || list.isEmpty()){
            if (page == 1) {
                commendEntryList.clear();
                commentsAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                pop_commend_list_layout_recycle.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return;
        }
        pop_commend_list_layout_recycle.setVisibility(View.VISIBLE);
        empty_layout.setVisibility(View.GONE);
        // resetNoMoreData re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        if (page == 1){
            commendEntryList.clear();
            commendEntryList.addAll(list);
            commentsAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.resetNoMoreData();
        } else {
            commendEntryList.addAll(list);
            commentsAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getSubComments(long commentId, CommentsSubEntry commentsSubEntry) {
        // Replaces the sub-comment list of the first root whose id matches commentId. An empty
        // result leaves the list unchanged.
        if (commentsSubEntry != null && commentsSubEntry.getData().size()>0){
            for (int i = 0; i < commendEntryList.size(); i++) {
                if (commendEntryList.get(i).getId() == commentId){
                    commendEntryList.get(i).setmSubCommendList(commentsSubEntry.getData());
                    break;
                }
            }
            commentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addComments(String message) {
        pop_commend_list_layout_input.setText("");
        // In this mode the header and list are not updated locally. The reload below shows
        // whatever the server returns.
        if(isOpenCMDode){
            ToastUtils.toastCommendWaitExmainFunction(context);
        }else{
            RxBus.getInstance().post(new Intent("com.norrenia.lscms.radio.PAIKE_COMMEMND_UPDATE"));
            ToastUtils.toastMsgFunction(context,"发表评论成功");
        }
        // Reloads from page 1 so the new comment appears in the server's ordering.
        page = 1;
        getData(content_id,isOpenCMDode);
    }

    @Override
    public void setCommentLike(String message) {
        // The liked comment is updated locally without a refetch. For a sub-comment, the count is
        // raised on the sub entry and its parent's row is redrawn.
        if (subCurrentPosition != -1){
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setAttitude_state(1);
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setLike_count(commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).getLike_count()+1);
            commentsAdapter.notifyItemChanged(currentPosition);
        }else{
            commendEntryList.get(currentPosition).setAttitude_state(1);
            commendEntryList.get(currentPosition).setLike_count(commendEntryList.get(currentPosition).getLike_count()+1);
            commentsAdapter.notifyItemChanged(currentPosition);
        }

        // Releases the root like guard that was set in the item-click listener.
        canClickAgain = true;
    }

    @Override
    public void cancleCommentLike(String message) {
        if (subCurrentPosition != -1){
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setAttitude_state(0);
            // Lowers the count by one locally. For example, a like_count of 5 becomes 4.
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setLike_count(commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).getLike_count()-1);
            commentsAdapter.notifyItemChanged(currentPosition);
        }else{
            commendEntryList.get(currentPosition).setAttitude_state(0);
            commendEntryList.get(currentPosition).setLike_count(commendEntryList.get(currentPosition).getLike_count()-1);
            commentsAdapter.notifyItemChanged(currentPosition);
        }
        canClickAgain = true;
    }

    @Override
    public void deleteComment(String message) {
        if (subCurrentPosition != -1){
            // Removes the sub-comment and decrements the parent's sub_comment_count. The header
            // total is not changed.
            commendEntryList.get(currentPosition).getmSubCommendList().remove(subCurrentPosition);
            commendEntryList.get(currentPosition).setSub_comment_count(commendEntryList.get(currentPosition).getSub_comment_count()-1);
            commentsAdapter.notifyDataSetChanged();
        }else{
            commendEntryList.remove(currentPosition);
            commentsAdapter.notifyDataSetChanged();
            // Above 1 the header shows the decremented total, for example 3 becomes "评论  2".
            // Otherwise the total goes to 0 and the empty layout replaces the list.
            if (totalNum > 1){
                totalNum--;
                pop_commend_list_layout_num.setText("评论  " + totalNum);
            }else{
                totalNum = 0;
                pop_commend_list_layout_num.setText("评论  ");
                pop_commend_list_layout_recycle.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(ApiException ex) {
        canClickAgain = true;
        // Rolls back only a failed load-more past page 1. For example, page went 2 to 3 and
        // failed, so it returns to 2 and the next load-more asks for 3 again. Both refresh and
        // load-more indicators are finished whichever request failed.
        if (smartRefreshLayout.isLoading() && page > 1) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public void onFocusChange(Context context, final boolean isFocus, EditText edt) {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                InputMethodManager m = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    edt.setFocusableInTouchMode(true);
                    edt.setFocusable(true);
                } else {
                    m.hideSoftInputFromWindow(edt.getWindowToken(), 0);
                    dismiss();
                }

            }
        }, 100L);
    }

}
