/*
 * Shows a bottom popup of root comments for one content id and acts as the view that
 * CommentsRootPresenter reports back to. showPopup places the window, builds the adapter over
 * commendEntryList and asks for page one; pull-to-refresh, load-more, RxBus events and publishing
 * all set page and call getData, and each presenter callback then fills or patches that list.
 * currentPosition and subCurrentPosition record which row, and which sub-comment (or -1 for the
 * root comment), a like, unlike or delete aims at, so the callback can update that entry.
 * canClickAgain blocks further root-praise taps until a like callback or onError arrives.
 * setAdapterView must run before any result comes back, because every callback uses
 * commentsAdapter.
 */
package com.norrenia.procamera.ui.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CusomSizePopWindow;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.core.widget.procamera.DeleteSharePopupWindow;
import com.norrenia.modulecommon.procamera.model.CommendEntry;
import com.norrenia.modulecommon.procamera.model.CommentsBaseEntry;
import com.norrenia.modulecommon.procamera.model.CommentsSubEntry;
import com.norrenia.modulecommon.report.model.ReportModel;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.procamera.R;
import com.norrenia.cms.ui.adapter.fullvideo.CmsCommentsAdapter;
import com.norrenia.procamera.ui.contract.CommentsRootContract;
import com.norrenia.procamera.ui.fragment.CommentsInfoBasicFragment;
import com.norrenia.procamera.ui.presenter.CommentsRootPresenter;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each CommentsRootContract.View callback runs after a presenter request started from a click, a
 * refresh or showPopup.
 */
public class CommendPopupwindow extends CusomSizePopWindow implements CommentsRootContract.View {


    /**
     * One-based page number sent to the server: refresh, RxBus events and publishing set it to 1,
     * and load-more raises it by one.
     */
    private int page = 1;
    private int size = 10;
    private RecyclerView pop_commend_list_layout_recycle;
    private EditText pop_commend_list_layout_input;
    private TextView pop_commend_list_layout_num;
    private RelativeLayout pop_commend_list_layout_back;
    private SmartRefreshLayout smartRefreshLayout;
    private CmsCommentsAdapter commentsAdapter;
    private TextView pop_commend_list_layout_publish;
    private DeleteSharePopupWindow deleteSharePopupWindow;
    /**
     * Set on every getData call, so refresh, load-more and the delete and publish requests reuse
     * the id from the last load.
     */
    private long content_id;
    private LinearLayout empty_layout;
    private CommentsRootPresenter commentsRootPresenter;
    /**
     * Row index of the root comment that the next like, unlike or delete callback updates; it is
     * only set when such an action starts.
     */
    private int currentPosition;
    /**
     * -1 means the action aims at the root comment itself; any other value indexes that root
     * comment's sub-comment list.
     */
    private int subCurrentPosition;
    /**
     * Goes false while a root-comment like or unlike request is pending and back to true in the
     * like callbacks and onError.
     */
    private boolean canClickAgain = true;
    /**
     * The adapter holds this same list, so code changes it in place and then notifies the adapter
     * instead of passing in a new list.
     */
    private List<CommendEntry> commendEntryList = new ArrayList<>();
    /**
     * Comment total from the last page result; deleteComment counts it down to keep the header in
     * step without reloading.
     */
    private long totalNum;
    /**
     * Anchor view from showPopup, also used to show the delete/share popups.
     */
    private View rootView;
    /**
     * Passed through getData and into the details screen; when true, a new comment brings the
     * wait-for-review toast instead of the success toast and the update broadcast.
     */
    private boolean isOpenCMDode;
    private DeleteNoticePopupWindow deleteNoticePopupwindow;


    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.pop_commend_list_layout;
    }

    /**
     * The presenter is attached here, before any request, so every result reaches this window's
     * callbacks.
     */
    public CommendPopupwindow(Context mContext) {
        super(mContext);
        this.subCurrentPosition = -1;
        commentsRootPresenter = new CommentsRootPresenter();
        commentsRootPresenter.attachView(this);
    }

    /**
     * Binds the views, wires the close, refresh, load-more and publish listeners, then subscribes
     * to RxBus through initAction.
     */
    @Override
    protected void onInitWindowView(View parentView) {

        View body = parentView.findViewById(R.id.body);

        body.setFocusable(true);
        body.setFocusableInTouchMode(true);
        pop_commend_list_layout_num = parentView.findViewById(R.id.pop_commend_list_layout_num);
        pop_commend_list_layout_back = parentView.findViewById(R.id.pop_commend_list_layout_back);
        smartRefreshLayout = parentView.findViewById(R.id.smart_refresh_layout);
        pop_commend_list_layout_recycle = parentView.findViewById(R.id.pop_commend_list_layout_recycle);
        pop_commend_list_layout_input = parentView.findViewById(R.id.pop_commend_list_layout_input);
        pop_commend_list_layout_publish = parentView.findViewById(R.id.pop_commend_list_layout_publish);
        empty_layout = parentView.findViewById(R.id.empty_layout);


        // A tap on the empty area works like the back button: it hides the keyboard and dismisses
        // the popup after the delay in onFocusChange.
        parentView.findViewById(R.id.pop_commend_list_empty_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFocusChange(context, false, pop_commend_list_layout_input);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(content_id, isOpenCMDode);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is increased before the request; onError reduces it again, so a failed
                // load-more asks for the same page on the next attempt.
                page++;
                getData(content_id, isOpenCMDode);
            }
        });
        pop_commend_list_layout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFocusChange(context, false, pop_commend_list_layout_input);
            }
        });
        // Empty text is rejected with a toast before the login check, so a guest who taps with no
        // text only sees the toast.
        pop_commend_list_layout_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(pop_commend_list_layout_input.getText().toString())) {
                    ToastUtils.toastMsgFunction(context, "评论内容不能为空");
                    return;
                }
                if (!AppUserManager.getInstance().checkLogin(context))
                    return;

                // The success path goes on in addComments, which clears the input and reloads page
                // one.
                commentsRootPresenter.addComments(content_id, pop_commend_list_layout_input.getText().toString(), -1);

            }
        });

        initAction();

    }

    /**
     * Uses the two-thirds-screen height, or MATCH_PARENT if that works out to 0.
     */
    @Override
    protected int customPopupWindowHeight() {
        int rectgnleHeightSize = getRectgnleHeightSize();
        return rectgnleHeightSize == 0 ? WindowManager.LayoutParams.MATCH_PARENT : rectgnleHeightSize;
    }

    /**
     * showPopup calls this on every showing, so each showing gets a fresh adapter and listeners
     * over the same commendEntryList.
     */
    public void setAdapterView() {
        pop_commend_list_layout_recycle.setLayoutManager(new LinearLayoutManager(context));
        commentsAdapter = new CmsCommentsAdapter(R.layout.item_root_comments_layout, commendEntryList);
        pop_commend_list_layout_recycle.setAdapter(commentsAdapter);
        commentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // By operator precedence the more button never needs login here; the praise,
                // sub-comments-more and main-row taps skip login only in the LUZHOU build; all
                // other taps, such as reply, always need login.
                if (view.getId() == R.id.item_commend_layout_more ||
                        (view.getId() == R.id.item_commend_layout_praise_ll ||
                                view.getId() == R.id.item_sub_comments_more ||
                                view.getId() == R.id.item_commend_layout_main) && AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {


                } else {
                    if (!AppUserManager.getInstance().checkLogin(context))
                        return;
                }
                // A tap on a root row always aims at the root comment, so the sub-comment index
                // from an earlier sub-comment action is cleared.
                subCurrentPosition = -1;

                if (view.getId() == R.id.item_commend_layout_praise_ll) {
                    if (canClickAgain) {
                        currentPosition = position;
                        // A LUZHOU guest's like is only toggled in SPUtils under the comment id
                        // and shown at once; no request is sent and like_count stays the same.
                        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU && !AppUserManager.getInstance().isLogin()) {
                            boolean aBoolean = SPUtils.get("" + commendEntryList.get(position).getId(), false);
                            if (!aBoolean) {
                                SPUtils.put("" + commendEntryList.get(position).getId(), true);
                                commendEntryList.get(currentPosition).setAttitude_state(1);
                                commentsAdapter.notifyItemChanged(currentPosition);
                            } else {
                                SPUtils.put("" + commendEntryList.get(position).getId(), false);
                                commendEntryList.get(currentPosition).setAttitude_state(0);
                                commentsAdapter.notifyItemChanged(currentPosition);
                            }
                            canClickAgain = true;
                            return;
                        }
                        // A logged-in like follows attitude_state, 1 meaning already liked, and
                        // the row is updated only when setCommentLike or cancleCommentLike is
                        // called back.
                        if (commendEntryList.get(position).getAttitude_state() == 1)//已点赞
                            commentsRootPresenter.cancleCommentLike(commendEntryList.get(position).getId());
                        else
                            commentsRootPresenter.setCommentLike(commendEntryList.get(position).getId());
                        canClickAgain = false;
                    }
                } else if (view.getId() == R.id.item_commend_layout_reply) {
                    //回复
                    gotoCommentsInfoFragment(position);
                } else if (view.getId() == R.id.item_commend_layout_more) {
                    // The report model carries the comment's id and text; CommentsUtil.IsSameId on
                    // the author id goes to the popup with a callback that deletes the comment.
                    ReportModel model = new ReportModel(ReportType.paike_comment,commendEntryList.get(position).getId(),commendEntryList.get(position).getText());
                    deleteSharePopupWindow = new DeleteSharePopupWindow(context, model, CommentsUtil.IsSameId(commendEntryList.get(position).getAuthor_id()), () -> {
                        // The target row is recorded only when the delete is confirmed;
                        // subCurrentPosition is already -1 from the reset above, so deleteComment
                        // removes the root row.
                        currentPosition = position;
                        //删除评论
                        commentsRootPresenter.deleteComment(content_id, commendEntryList.get(position).getId());

                    });
                    deleteSharePopupWindow.show(rootView);

                } else if (view.getId() == R.id.item_sub_comments_more || view.getId() == R.id.item_commend_layout_main) {
                    gotoCommentsInfoFragment(position);
                }
            }
        });

        // The type codes are 1 like, 2 unlike, 3 open details and 4 the report/delete popup;
        // unlike root praise, these taps have no login check and no canClickAgain block.
        commentsAdapter.setSubCommentsButtonClickListenter(new CmsCommentsAdapter.ISubCommentsButtonClickListenter() {
            @Override
            public void onSubCommentsButton(CommendEntry.SubCommentsBean subCommentsBean, int position, int subPosition, int type) {
                currentPosition = position;
                subCurrentPosition = subPosition;
                if (type == 1) {
                    commentsRootPresenter.setCommentLike(subCommentsBean.getId());
                } else if (type == 2) {
                    commentsRootPresenter.cancleCommentLike(subCommentsBean.getId());
                } else if (type == 3) {
                    gotoCommentsInfoFragment(position);
                } else if (type == 4) {
                    ReportModel model = new ReportModel(ReportType.paike_comment,commendEntryList.get(position).getmSubCommendList().get(subPosition).getId(),
                            commendEntryList.get(position).getmSubCommendList().get(subPosition).getText());
                    deleteSharePopupWindow = new DeleteSharePopupWindow(context, model, CommentsUtil.IsSameId(commendEntryList.get(position).getmSubCommendList().get(subPosition).getAuthor_id()), () -> {
                        // currentPosition and subCurrentPosition were set when the tap happened,
                        // so deleteComment removes this sub-comment from its parent row.
                        commentsRootPresenter.deleteComment(content_id, commendEntryList.get(position).getmSubCommendList().get(subPosition).getId());
                    });
                    deleteSharePopupWindow.show(rootView);


                }
            }
        });

    }

    /**
     * Both subscriptions are stored in the inherited disposable and loginSub fields.
     */
    public void initAction() {
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentsRefreshType>() {
                    @Override
                    public void accept(CommentsRefreshType commentsRefreshType) throws Exception {
                        // Only the action_comments_refresh type reloads, from page one, with the
                        // stored content id and mode.
                        if (commentsRefreshType.getType().equals("action_comments_refresh")) {
                            page = 1;
                            getData(content_id, isOpenCMDode);
                        }
                    }
                });


        loginSub = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    // After a login in the LUZHOU build the list reloads, so like states come from
                    // the account and not from local SPUtils flags.
                    if (intent != null && TextUtils.equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION", intent.getAction()) && AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                        page = 1;
                        getData(content_id, isOpenCMDode);

                    }
                });


    }

    /**
     * The whole entry goes to the details screen as a Serializable, along with content_id and the
     * mode flag, under the title 评论详情.
     */
    public void gotoCommentsInfoFragment(int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("comment_entry", commendEntryList.get(position));
        bundle.putLong("content_id", content_id);
        bundle.putBoolean("isOpenCMDode", isOpenCMDode);
        WhiteTopBarActRouter.routeAct(context, CommentsInfoBasicFragment.class.getName(),
                "评论详情", "", bundle);


    }


    @Override
    public int getRectgnleHeightSize() {
        // For example, a screen 2400 px high gives 2400 * 2 / 3 = 1600.
        return Util.getScreenHeight(context) * 2 / 3;
    }


    /**
     * The request uses the page field as it is now, so callers set page first; sub_comment_count 0
     * asks for no sub-comments with the root list.
     */
    public void getData(long id, boolean isOpenCMDode) {
        this.content_id = id;
        this.isOpenCMDode = isOpenCMDode;
        HashMap<String, Object> req = new HashMap<>();
        req.put("page", page);
        req.put("size", size);
        req.put("sub_comment_count", 0);//返回子评论数量
        commentsRootPresenter.getRootComments(id, req);

    }


    /**
     * The window is shown only if it exists and is not showing yet, but the adapter is rebuilt and
     * page one requested either way. Example: an anchor at y 2000 with a 1600 px height gives a y
     * offset of 400.
     */
    public void showPopup(View rootView, long content_id, boolean isOpenCMDode) {
        this.rootView = rootView;
        int rectgnleHeightSize = getRectgnleHeightSize();
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);
        if (popupWindow != null && !popupWindow.isShowing()) {
            int y = location[1] - rectgnleHeightSize;
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, location[0], y);
        }
        setAdapterView();
        getData(content_id, isOpenCMDode);

    }


    /**
     * A total of 0 shows the header without a number; a null result changes nothing.
     */
    @Override
    public void getRootComments(CommentsBaseEntry commentsBaseEntry) {
        if (commentsBaseEntry != null) {

            if (commentsBaseEntry.getTotal() != 0) {
                pop_commend_list_layout_num.setText("评论" + "  " + commentsBaseEntry.getTotal());
                totalNum = commentsBaseEntry.getTotal();
            } else {
                pop_commend_list_layout_num.setText("评论");
                totalNum = 0;
            }
            //设置数据源
            setListAdapterData(commentsBaseEntry.getData());
        }
    }

    /**
     * Four cases: an empty page one clears the list and shows the empty view; an empty later page
     * ends load-more with no more data; a filled page one replaces the list and allows load-more
     * again; a filled later page is appended.
     */
    public void setListAdapterData(List<CommendEntry> list) {

        if (list == null || list.isEmpty()) {
            if (page == 1) {
                commendEntryList.clear();
                commentsAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                pop_commend_list_layout_recycle.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            pop_commend_list_layout_recycle.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            if (page == 1) {
                commendEntryList.clear();
                commendEntryList.addAll(list);
                commentsAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // Needed after a refresh, because an earlier no-more-data state would otherwise
                // keep load-more turned off.
                smartRefreshLayout.resetNoMoreData();
            } else {
                commendEntryList.addAll(list);
                commentsAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Sub-comments go to the first root entry whose id matches commentsId; a null or empty result
     * leaves the list as it is.
     */
    @Override
    public void getSubComments(long commentsId, CommentsSubEntry baseResponse) {
        if (baseResponse == null || baseResponse.getData().size() <= 0)
            return;
        //设置子评论数据
        for (int i = 0; i < commendEntryList.size(); i++) {
            if (commendEntryList.get(i).getId() == commentsId) {
                commendEntryList.get(i).setmSubCommendList(baseResponse.getData());
                break;
            }
        }
        commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void addComments(String text) {
        // The input is cleared before the toast, and page one is reloaded afterwards so the new
        // comment comes from the server.
        pop_commend_list_layout_input.setText("");//清空
        if (isOpenCMDode) {
            ToastUtils.toastCommendWaitExmainFunction(context);
        } else {
            //更新评论
            RxBus.getInstance().post(new Intent("com.norrenia.lscms.radio.PAIKE_COMMEMND_UPDATE"));
            ToastUtils.toastMsgFunction(context, "发表评论成功");
        }
        page = 1;
        getData(content_id, isOpenCMDode);
    }

    /**
     * Updates the entry locally from the stored positions without reloading, e.g. a like_count of
     * 5 becomes 6 with attitude_state 1, and only the parent row is redrawn.
     */
    @Override
    public void setCommentLike(String bean) {
        if (subCurrentPosition != -1) {
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setAttitude_state(1);//点赞
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setLike_count(commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).getLike_count() + 1);
            commentsAdapter.notifyItemChanged(currentPosition);
        } else {
            commendEntryList.get(currentPosition).setAttitude_state(1);//点赞
            commendEntryList.get(currentPosition).setLike_count(commendEntryList.get(currentPosition).getLike_count() + 1);
            commentsAdapter.notifyItemChanged(currentPosition);
        }
        canClickAgain = true;

    }

    /**
     * Mirrors setCommentLike: attitude_state goes to 0 and like_count down by one, e.g. 6 becomes
     * 5.
     */
    @Override
    public void cancleCommentLike(String bean) {
        if (subCurrentPosition != -1) {
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setAttitude_state(0);//取消点赞
            commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).setLike_count(commendEntryList.get(currentPosition).getmSubCommendList().get(subCurrentPosition).getLike_count() - 1);
            commentsAdapter.notifyItemChanged(currentPosition);
        } else {
            commendEntryList.get(currentPosition).setAttitude_state(0);//取消点赞
            commendEntryList.get(currentPosition).setLike_count(commendEntryList.get(currentPosition).getLike_count() - 1);
            commentsAdapter.notifyItemChanged(currentPosition);
        }
        canClickAgain = true;
    }

    /**
     * A sub-comment delete removes it from the parent and lowers sub_comment_count; a root delete
     * removes the row and counts totalNum down, e.g. 3 shows "评论  2".
     */
    @Override
    public void deleteComment(String id) {
        if (subCurrentPosition != -1) {
            commendEntryList.get(currentPosition).getmSubCommendList().remove(subCurrentPosition);
            commendEntryList.get(currentPosition).setSub_comment_count(commendEntryList.get(currentPosition).getSub_comment_count() - 1);
            commentsAdapter.notifyDataSetChanged();
        } else {
            commendEntryList.remove(currentPosition);
            commentsAdapter.notifyDataSetChanged();

            if (totalNum > 1) {
                totalNum--;
                pop_commend_list_layout_num.setText("评论" + "  " + totalNum);
            } else {
                pop_commend_list_layout_num.setText("评论" + "  ");
                pop_commend_list_layout_recycle.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        // Any API error re-enables the praise button and ends a running refresh or load-more;
        // list and like state are left unchanged.
        canClickAgain = true;
        // Only a load-more beyond page one gives back its page number, e.g. a failed load of page
        // 3 sets page back to 2; a failed refresh keeps page 1.
        if (smartRefreshLayout.isLoading() && page > 1) {
            page--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


    /**
     * 延时显示或隐藏软键盘，隐藏时同时关闭弹窗
     */
    public void onFocusChange(Context mcontext, final boolean isFocus, final EditText edt) {
        // The handler is bound to the calling thread's looper and runs 100 ms later; both callers
        // here pass false, so each use hides the keyboard and dismisses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager inputManager = (InputMethodManager) edt.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    // With true the soft input is toggled and the field made focusable; it is not
                    // dismissed.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    edt.setFocusableInTouchMode(true);
                    edt.setFocusable(true);
                } else {
                    inputManager.hideSoftInputFromWindow(edt.getWindowToken(), 0);
                    dismiss();
                }
            }
        }, 100);
    }


}
