/*
 * Shows the list of users who reacted to one comment, loaded page by page through the presenter
 * into a RecyclerView inside a pull-to-refresh layout. onViewCreated reads the content and comment
 * ids. initData then builds the adapter and requests page 1, setListenter wires refresh, and
 * initAction subscribes to RxBus events. The presenter answers through
 * getCommentsAttitudesRecordList, getFollows and onError, which all work on the shared
 * recordBeanList and the page counter. currentPosition is set whenever a row's avatar or follow
 * button is tapped, and it tells the follow callbacks which row to change.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CommentsRefreshType;
import com.norrenia.core.utils.CommentsUtil;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.AttitudesRecordBean;
import com.norrenia.procamera.ui.contract.CommentsAttitudesRecordsContract;
import com.norrenia.procamera.ui.presenter.CommentsAttitudesRecordsPresenter;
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
import java.util.Map;

public class AttitudesRecordFragment extends BaseMvpFragment<CommentsAttitudesRecordsPresenter> implements CommentsAttitudesRecordsContract.View {

    @BindView(R2.id.attitudes_records_list)
    RecyclerView attitudesRecordsList;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.comments_empty_ll)
    LinearLayout commentsEmptyLl;
    /**
     * Ids taken from the arguments. Both stay 0 when no arguments were set, and getData sends them
     * with every request.
     */
    private long content_id, comment_id;
    /**
     * Page to request next. Refreshes set it back to 1, and the result handler treats page 1 as a
     * full replacement of the list rather than an append.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Backing list shared with the adapter, so it is changed in place and each change is followed
     * by notifyDataSetChanged instead of replacing the list.
     */
    private List<AttitudesRecordBean> recordBeanList = new ArrayList<>();
    private BaseQuickAdapter<AttitudesRecordBean, BaseViewHolder> recordsListAdapter;
    private Disposable disposable, attitudesSubscription;
    /**
     * Adapter position of the last tapped avatar or follow button. The RxBus handler and
     * getFollows both update the row at this index.
     */
    private int currentPosition;


    /**
     * Stores both ids in the argument bundle, where onViewCreated reads them back under the same
     * keys.
     */
    public static AttitudesRecordFragment newInstance(long content_id, long comment_id) {
        Bundle bundle = new Bundle();
        bundle.putLong("content_id", content_id);
        bundle.putLong("comment_id", comment_id);
        AttitudesRecordFragment attitudesRecordFragment = new AttitudesRecordFragment();
        attitudesRecordFragment.setArguments(bundle);
        return attitudesRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_attitides_records;
    }

    @Override
    protected CommentsAttitudesRecordsPresenter getPresenter() {
        return new CommentsAttitudesRecordsPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ids must be read before initData, because initData issues the first request with
        // them.
        Bundle arguments = getArguments();
        if (arguments != null) {
            comment_id = arguments.getLong("comment_id");
            content_id = arguments.getLong("content_id");
        }
        initData();
        setListenter();
        initAction();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Runs from onViewCreated: sets up the list and adapter, registers the child click handler,
     * then requests page 1.
     */
    public void initData() {
        // Load-more starts switched off, so the load-more listener set in setListenter only fires
        // once load-more is switched on again.
        smartRefreshLayout.setEnableLoadMore(false);
        attitudesRecordsList.setLayoutManager(new LinearLayoutManager(getContext()));
        recordsListAdapter = new BaseQuickAdapter<AttitudesRecordBean, BaseViewHolder>(R.layout.item_attitudes_records, recordBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, AttitudesRecordBean item) {
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Util.LoadImageErrorUrl((CircleImageView) helper.getView(R.id.item_attitudes_records_icon), item.getAvatar_url(), null, R.drawable.core_icon_default_avatar);
                helper.setText(R.id.item_attitudes_records_name, item.getNickname());
                TextView attventionTv = helper.getView(R.id.item_attitudes_records_attention_state);
                // The follow button's text, color and background follow the row's attention flag.
                // They are set on both branches because the view may be recycled from a row in the
                // other state.
                if (item.isAttention()) {
                    attventionTv.setText("已关注");
                    attventionTv.setTextColor(Color.parseColor("#b2b2b2"));
                    attventionTv.setBackground(mContext.getDrawable(R.drawable.bg_no_attention_corner_12));
                } else {
                    attventionTv.setText("关注");
                    attventionTv.setTextColor(mContext.getResources().getColor(R.color.white));
                    attventionTv.setBackground(mContext.getDrawable(R.drawable.bg_attention_corner_12));
                }
                // On the current user's own row the follow button is hidden. Every other row sets
                // it back to visible, since a recycled view may come from the current user's row.
                if (CommentsUtil.IsSameId(item.getUser_id())) {
                    attventionTv.setVisibility(View.INVISIBLE);
                } else {
                    attventionTv.setVisibility(View.VISIBLE);
                }
                // Registers both child views so that taps on them reach the
                // OnItemChildClickListener below.
                helper.addOnClickListener(R.id.item_attitudes_records_icon);
                helper.addOnClickListener(R.id.item_attitudes_records_attention_state);
            }
        };
        recordsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before branching so that a later follow callback or RxBus event changes
                // this row.
                currentPosition = position;
                if (view.getId() == R.id.item_attitudes_records_icon) {
                    IntentUtil.gotoPersonHomeAct(getActivity(), recordBeanList.get(position).getUser_id());
                } else if (view.getId() == R.id.item_attitudes_records_attention_state) {
                    // Passes the row's current flag; addFollowMe turns true into action 1 and
                    // false into 0.
                    addFollowMe(recordBeanList.get(position).getUser_id(), recordBeanList.get(position).isAttention());
                }
            }
        });

        attitudesRecordsList.setAdapter(recordsListAdapter);
        getData();

    }

    public void setListenter() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 so the result handler replaces the list instead of appending to
                // it.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Advances before requesting. An empty answer on a later page ends paging through
                // finishLoadMoreWithNoMoreData.
                page++;
                getData();
            }
        });
    }


    /**
     * Subscribes to two RxBus event types on the main thread and keeps both Disposables so
     * onDestroy can release them.
     */
    public void initAction() {
        // Follow changes made on other screens arrive as Intents and are applied to the row last
        // tapped here. With an empty list, or after a refresh that shrinks it, the event is
        // ignored.
        attitudesSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if (currentPosition < 0 || currentPosition >= recordBeanList.size()) {
                        return;
                    }
                    if (intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION")) {
                        recordBeanList.get(currentPosition).setAttention(true);
                        recordsListAdapter.notifyDataSetChanged();
                    } else if (intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION_Def")) {
                        recordBeanList.get(currentPosition).setAttention(false);
                        recordsListAdapter.notifyDataSetChanged();
                    }
                });
        // A refresh event of the matching type reloads from page 1, the same as a pull-to-refresh.
        disposable = RxBus.getInstance().toObserverable(CommentsRefreshType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommentsRefreshType>() {
                    @Override
                    public void accept(CommentsRefreshType commentsRefreshType) throws Exception {
                        if (commentsRefreshType.getType().equals("action_sub_comments_attitudes_refresh")) {
                            page = 1;
                            getData();
                        }
                    }
                });
    }

    public void getData() {
        // Sends the current page and size together with fixed action and count values. The content
        // and comment ids go to the presenter as separate arguments.
        HashMap<String, Object> hMap = new HashMap<>();
        hMap.put("action", 1);
        hMap.put("count", 50);
        hMap.put("page", page);
        hMap.put("size", size);
        mPresenter.getCommentsAttitudesRecordList(content_id, comment_id, hMap);
    }


    public void addFollowMe(long userid, boolean into) {
        mPresenter.getFollows(userid, into ? 1 : 0);
    }


    @Override
    public void getCommentsAttitudesRecordList(List<AttitudesRecordBean> beanList) {
        // A null or empty answer on page 1 means there are no records, so the list is cleared and
        // the empty view replaces it. On a later page it means the end was reached.
        if (beanList == null || beanList.isEmpty()) {
            if (page == 1) {
                recordBeanList.clear();
                recordsListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                commentsEmptyLl.setVisibility(View.VISIBLE);
                attitudesRecordsList.setVisibility(View.GONE);
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (page == 1) {
                commentsEmptyLl.setVisibility(View.GONE);
                attitudesRecordsList.setVisibility(View.VISIBLE);
                recordBeanList.clear();
                recordBeanList.addAll(beanList);
                recordsListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // Clears any earlier no-more-data state so load-more can run again after a
                // refresh.
                smartRefreshLayout.resetNoMoreData();
            } else {
                recordBeanList.addAll(beanList);
                recordsListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void getFollows(String userid, int action) {
        // The action here is the one addFollowMe sent, so the row flips its flag. A followed row
        // sent 1 and becomes unfollowed; an unfollowed row sent 0 and becomes followed.
        if (action != 1) {
            recordBeanList.get(currentPosition).setAttention(true);
        } else {
            recordBeanList.get(currentPosition).setAttention(false);
        }
        recordsListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onError(ApiException e) {
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Rows already shown stay visible after a failure; the empty view appears only when
        // nothing has been loaded.
        if (recordBeanList.isEmpty()) {
            commentsEmptyLl.setVisibility(View.VISIBLE);
            attitudesRecordsList.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both RxBus subscriptions are disposed so events stop reaching this fragment once it is
        // destroyed.
        if (attitudesSubscription != null) {
            attitudesSubscription.dispose();
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
