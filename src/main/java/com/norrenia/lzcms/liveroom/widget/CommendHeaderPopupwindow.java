/*
 * Shows a popup with one root comment at the top and a paged, pull-to-refresh list of its replies
 * below it. initData with the room and entry stores the ids and loads page 1. Each load through
 * getData first refills the header from the stored root entry, then requests that page of child
 * replies and hands it to the adapter. Likes on the header and on rows, and new replies, are sent
 * through ActivityCameApi. Replies are typed in a dialog that OnDialogCallBack opens, and the text
 * comes back through onParams. pageOffet is shared by the pull handlers, the like and reply
 * callbacks and the failure path of getData.
 */
package com.norrenia.lzcms.liveroom.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.api.ActivityCameApi;
import com.norrenia.lzcms.liveroom.business.businessInterface.OnCommendDialoglister;
import com.norrenia.lzcms.liveroom.business.businessInterface.OnDialogCallBack;
import com.norrenia.lzcms.liveroom.entity.CommendEntry;
import com.norrenia.lzcms.liveroom.ui.adapter.CommendReplayAdapter;
import com.norrenia.modulecommon.community.model.IButtonClickData;
import com.norrenia.modulecommon.community.model.IButtonClickListenr;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CommendHeaderPopupwindow extends CusomSizePopWindow implements OnCommendDialoglister, PullToRefreshBase.OnRefreshListener2 {

    private View backBtn;
    private ImageView replayThumb;
    private ImageView headImage;
    private TextView publicker;
    private TextView createTIme;
    private TextView commendNum;
    private TextView topContent;
    private ImageView commenBtn;
    private View praiseContainer;
    private TextView topNumText;
    private TextView praiseNumberTv;
    private View bottomCommemd;
    private ActivityCameApi activityCameApi;
    private OnDialogCallBack callBack;
    private CommendReplayAdapter adapter;
    private long activityId;
    private long roomId;
    private long rootReplyId;
    private long subId;
    /**
     * Page number of the last requested reply page, starting at 1. It is raised before a pull-up
     * request and stepped back when that request fails.
     */
    private int pageOffet = 1;
    private long nSubCommendNum;
    private long praiseNumber;
    /**
     * Like state of the root comment as shown in the header: 1 means liked, and any other value is
     * treated as not liked when the header like area is tapped.
     */
    private int attitudeState;
    private String roomEntryId;
    /**
     * When true, a posted reply only shows a waiting notice. When false, onParams raises the count
     * and reloads the list at once.
     */
    private boolean isOpenComemndNode;
    private View bottomLinespce;
    private PullToRefreshListView listView;
    /**
     * Root comment given to initData. getData redraws the header from it on every load, so any
     * header state changed here must be written back into it or the next load undoes it.
     */
    private CommendEntry mCommendEntry;


    /**
     * The superclass constructor inflates the layout and calls onInitWindowView before callBack is
     * assigned here. The listeners built there read callBack only when clicked, so they see it.
     * Fields that onInitWindowView sets carry no initializer, because Java runs initializers after
     * super() returns and would overwrite them.
     */
    public CommendHeaderPopupwindow(Context context, OnDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getPopupwindowLayoutId() {
        return R.layout.pinglun_commendheader_list_layout;
    }

    /**
     * Runs from the superclass constructor, so views, adapter and listeners are wired before any
     * data arrives. The header view sits above the reply rows, and Mode.BOTH lets pull-down reload
     * page 1 and pull-up fetch the next page.
     */
    @Override
    protected void onInitWindowView(View view) {
        topNumText = (TextView) view.findViewById(R.id.top_number_txt);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_list);
        backBtn = view.findViewById(R.id.back_finish_view);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bottomCommemd = view.findViewById(R.id.botttom_child_replay);
        bottomCommemd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论
                onCommendBtn(v, rootReplyId);
            }
        });
        adapter = new CommendReplayAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        View headerTopView = getHeaderTopView();
        listView.getRefreshableView().addHeaderView(headerTopView);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter.setCallBack(new IButtonClickListenr<CommendEntry>() {
            @Override
            public void onLbtClick(int clickId, IButtonClickData<CommendEntry> bData) {
                CommendEntry object = bData.getObject();
                if (object == null) {
                    return;
                }

                // Click ids come from the adapter. 9 hands the row's id and text to callBack with
                // code 3, 4 opens the reply dialog aimed at that row, and 3 toggles the like on
                // that row.
                switch (clickId) {
                    case 9:
                        //评论操作
                        if (callBack != null) {
                            callBack.onCall(3, -1, object.getId(), 6, object.getText(), null);
                        }
                        break;
                    case 4:
                        //回复评论
                        View view = bData.getTag();
                        onCommendBtn(view, object.getId());
                        break;
                    case 3:
                        //点赞
                        if (!AppUserManager.getInstance().checkLogin(context)) {
                            return;
                        }
                        if (bData == null) {
                            return;
                        }
                        View tag = bData.getTag();
                        // Read before the request is sent, so the toast after success tells
                        // whether this tap unliked or liked the row.
                        final boolean wasLiked = object.getAttitude_state() == 1;
                        activityCameApi.praiseforCmsCommend(tag, roomEntryId, roomId, object.getId(), false, new DataRequest.DataCallbackTag() {
                            @Override
                            public void onSuccess(Object tag, boolean hasMore, Object response) {
                                // The response is cast to Boolean. False means nothing changed, so
                                // neither a toast nor a reload follows.
                                if (!(Boolean) response) {
                                    return;
                                }
                                if (wasLiked) {
                                    ToastUtils.toastMsgFunction(context, "取消点赞");
                                } else {
                                    ToastUtils.toastMsgFunction(context, "点赞成功");
                                }
                                // The list is reloaded from page 1, as after a new reply, so the new
                                // like state shows up, rather than being patched in place; reloading
                                // a later page would add its rows a second time.
                                pageOffet = 1;
                                getData(pageOffet);
                            }

                            @Override
                            public void onFail(ApiException e) {
                                e.printStackTrace();
                                ToastUtils.toastApiexceFunction(context, e);
                            }

                            @Override
                            public void onSuccess(boolean hasMore, Object response) {

                            }
                        });
                        break;
                }
            }
        });

        // Created after the listeners that use it. Those listeners only run on a click, and by
        // then it is set.
        activityCameApi = new ActivityCameApi(context);
    }

    /**
     * Opens the reply dialog through callBack with code 1 and passes this popup as the listener,
     * so the typed text comes back to onParams. replyId is rootReplyId from the header and bottom
     * bar, or a row's own id. Nothing happens when checkLogin fails or no callBack was given.
     */
    public void onCommendBtn(View view, long replyId) {
        //评论
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return;
        }
        if (callBack != null) {
            callBack.onCall(1, activityId, replyId, -1, "", this);
        }

    }

    /**
     * Loads one page of replies under rootReplyId. Page 1 replaces the adapter's rows and later
     * pages append to them, as the hasMore flag passed to update decides. The header is refilled
     * from mCommendEntry before the request, so it shows even when the request fails.
     */
    private void getData(int newOffset) {
        initData(mCommendEntry);
        activityCameApi.startForChild(roomEntryId, roomId, rootReplyId, newOffset, new DataRequest.DataCallback<ArrayList<CommendEntry>>() {
            @Override
            public void onSuccess(boolean hasMore, ArrayList<CommendEntry> response) {
                listView.onRefreshComplete();
                // hasMore is the request's append flag (page > 1): page 1 replaces the rows, a later
                // page is added to them once.
                adapter.update(response, hasMore);
                listView.onRefreshComplete();
                if (hasMore || response != null) {
                    if (adapter == null) {
                        return;
                    }
                    if (response == null || response.isEmpty()) {
                        if (hasMore) {
                        }
                    }

                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                listView.onRefreshComplete();
                // Rolls pageOffet back to the last loaded page. For example, a failed request for
                // page 3 sets it to 2, so the next pull-up asks for 3 again. A failed page 1
                // leaves it at 1.
                if (newOffset > 1) {
                    pageOffet = newOffset - 1;
                }
            }
        });
    }

    /**
     * Called from setPopupWindowSize while the superclass is being built. The height is screen
     * height less 19dp, e.g. 1920 − 38 = 1882 px at density 2. MATCH_PARENT is used only when that
     * comes to exactly 0.
     */
    @Override
    protected int customPopupWindowHeight() {
        int rectgnleHeightSize = getRectgnleHeightSize();
        if (rectgnleHeightSize == 0) {
            return LinearLayout.LayoutParams.MATCH_PARENT;
        }
        return rectgnleHeightSize;
    }

    /**
     * Fills the header from one entry, and a null entry leaves the header as it was. It also
     * resets attitudeState and praiseNumber from the entry, which is why like changes are written
     * back to mCommendEntry. Any exception is printed and stops the fill at that point, so views
     * set before it keep their new values.
     */
    public void initData(CommendEntry commendEntry) {
        if (commendEntry != null) {
            try {
                attitudeState = commendEntry.getAttitude_state();
                Util.LoadImageErrorUrl(headImage, commendEntry.getAuthor_avatar_url(), null, R.drawable.pinglun_default_commend);
                publicker.setText(commendEntry.getAuthor_nickname());
                topContent.setText(commendEntry.getText());
                topNumText.setText("评论");
                long praisecount = commendEntry.getLike_count();
                // A negative like count is shown as 0: −1 becomes 0, and 12 stays 12.
                praisecount = (praisecount >= 0) ? commendEntry.getLike_count() : 0;
                praiseNumber = praisecount;
                praiseNumberTv.setText(StringUtil.getNumKString(praisecount));
                subId = commendEntry.getId();
                headImage.setTag(R.id.tag_replay_cid, commendEntry.getId());
                // Creation time is multiplied by 1000 before formatting, treating it as seconds,
                // so 1 becomes 1000 ms. Only the date part is shown.
                String timeText = StringUtil.getTimeFormatText("yyyy-MM-dd", commendEntry.getCreation_time() * 1000L);
                createTIme.setText(timeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Inflates the root-comment header and keeps its views in fields that initData writes to. It
     * must run before initData, which onInitWindowView ensures. Its reply button aims at
     * rootReplyId, its operation button passes the stored entry to callBack with code 3, and its
     * like area toggles the root's like.
     */
    protected View getHeaderTopView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pinglun_commend_headr_view, null);
        replayThumb = (ImageView) view.findViewById(R.id.replay_thumb);
        headImage = (ImageView) view.findViewById(R.id.replay_user_logo);
        publicker = (TextView) view.findViewById(R.id.replay_user_name);
        commenBtn = (ImageView) view.findViewById(R.id.disclosure_replay_btn);
        createTIme = (TextView) view.findViewById(R.id.replay_time_value);
        commendNum = (TextView) view.findViewById(R.id.replay_count_text);

        topContent = (TextView) view.findViewById(R.id.replay_title_value);
        praiseNumberTv = (TextView) view.findViewById(R.id.comemndg_praise_txt);
        bottomLinespce = view.findViewById(R.id.bottom_line_space);
        bottomLinespce.setVisibility(View.GONE);
        praiseContainer = view.findViewById(R.id.praise_container);
        View btnView = view.findViewById(R.id.commend_oper_btn);
        commenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论
                onCommendBtn(v, rootReplyId);
            }
        });
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论操作
                if (callBack != null) {
                    // Ignored until initData has supplied a root entry.
                    if (mCommendEntry != null)
                        callBack.onCall(3, activityId, mCommendEntry.getId(), 6, mCommendEntry.getText(), null);
                }
            }
        });
        //赞
        praiseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUserManager.getInstance().checkLogin(context)) {
                    return;
                }
                // attitudeState follows each successful like (1) or unlike (0), so the next tap does
                // the opposite.
                final boolean wasLiked = attitudeState == 1;
                activityCameApi.praiseforCmsCommend(v, roomEntryId, roomId, subId, false, new DataRequest.DataCallbackTag() {
                    @Override
                    public void onSuccess(Object tag, boolean hasMore, Object response) {
                        if (!(Boolean) response) {
                            return;
                        }
                        // On success the stored state flips, and upTopPriseUmnber moves the shown
                        // count by one in the same direction.
                        if (wasLiked) {
                            attitudeState = 0;
                            upTopPriseUmnber(false, true);
                            ToastUtils.toastMsgFunction(context, "取消点赞");
                        } else {
                            attitudeState = 1;
                            upTopPriseUmnber(true, true);
                            ToastUtils.toastMsgFunction(context, "点赞成功");
                        }
                        // The root entry follows, so the header that getData refills from it keeps
                        // this state and count.
                        mCommendEntry.setAttitude_state(attitudeState);
                        mCommendEntry.setLike_count(praiseNumber);


                    }

                    @Override
                    public void onFail(ApiException e) {
                        e.printStackTrace();
                        ToastUtils.toastApiexceFunction(context, e);
                    }

                    @Override
                    public void onSuccess(boolean hasMore, Object response) {

                    }
                });

            }
        });


        return view;
    }

    //点赞，去掉点赞
    public void upTopPriseUmnber(boolean isadd, boolean refresh) {
        String msg = "点赞成功";
        if (isadd) {
            praiseNumber++;
        } else {
            if (praiseNumber > 0) {
                praiseNumber--;
            }
            msg = "取消点赞";
        }

        if (refresh) {
            ToastUtils.toastMsgFunction(context, msg);
        }

        praiseNumberTv.setText(StringUtil.getNumKString(praiseNumber));
    }


    /**
     * Must run before the popup shows any data. It stores the room and activity ids, takes the
     * root id and reply count from commendEntry, tells the adapter which id is the root, and loads
     * page 1. commendEntry must not be null, since getId is called on it.
     */
    public void initData(String roomEntryId, long roomId, long activityId, CommendEntry commendEntry, boolean isOpenComemndNode) {

        mCommendEntry = commendEntry;
        this.isOpenComemndNode = isOpenComemndNode;
        this.activityId = activityId;
        this.roomId = roomId;
        this.roomEntryId = roomEntryId;
        rootReplyId = commendEntry.getId();
        nSubCommendNum = commendEntry.getSub_comment_count();
        adapter.setRootId(commendEntry.getId());
        getData(1);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Paging restarts at 1, and the reload replaces every row.
        pageOffet = 1;
        getData(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number is raised before the request is made. If the request fails, getData
        // steps it back, so the next pull-up asks for the same page again.
        pageOffet++;
        getData(pageOffet);
    }

    /**
     * Called back by the reply dialog with the typed text. It returns false without sending when
     * the text is empty or checkLogin fails. It returns true once the request is sent, before its
     * result is known. parentId and rootId go to pubCommend unchanged.
     */
    @Override
    public boolean onParams(long parentId, long rootId, String replay) {
        if (TextUtils.isEmpty(replay)) {
            ToastUtils.toastMsgFunction(context, "评论内容不能为空");
            return false;
        }
        if (!AppUserManager.getInstance().checkLogin(context)) {
            return false;
        }
        activityCameApi.pubCommend(roomEntryId, roomId, parentId, rootId, replay, new DataRequest.DataCallback() {
            @Override
            public void onSuccess(boolean hasMore, Object response) {
                if (callBack != null) {// 通知父对象更新评论
                    callBack.onCall(4, -1, -1, 6, "", null);
                }
                // With isOpenComemndNode set, only the waiting notice appears, and the count and
                // list stay as they are. Otherwise an Intent is posted on the bus for other
                // listeners, the reply count rises by one and page 1 is reloaded.
                if (isOpenComemndNode) {
                    ToastUtils.toastCommendWaitExmainFunction(context);
                } else {
                    RxBus.getInstance().post(new Intent("com.norrenia.lscms.radio.PAIKE_COMMEMND_UPDATE"));
                    ToastUtils.toastMsgFunction(context, "发表评论成功");
                    nSubCommendNum++;
                    topNumText.setText("评论" + nSubCommendNum);
                    pageOffet = 1;
                    getData(pageOffet);
                }

            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                ToastUtils.toastApiexceFunction(context, e);
            }
        });
        return true;
    }
}
