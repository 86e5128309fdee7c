/*
 * Shows a news list with pull-to-refresh and paging, a rotating notice strip and a panel for
 * switching among the entries of the column found by the "key" argument. onViewCreated copies that
 * column's dlist, then initData wires the listeners, preselects the first entry and loads it.
 * getDlistData finds the notice and list column ids for the chosen entry and resets paging;
 * getData then asks the presenter for notices (page 1 only) and for a list page. The presenter
 * answers through getNoticeDataSucceed, getDataSucceed and getDataFailed, which share the page
 * counter with the refresh and load-more listeners, while indexState records whether the switch
 * panel is open.
 */
package com.norrenia.cms.ui.fragment.quxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.contract.QuxianInfoListContract;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.presenter.QuxianInfoListPresenter;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.cms.ui.adapter.quxian.QuxianCheckAdapter;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.utils.AnimatorUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class supplies mPresenter from getPresenter and inflates getLayoutId; this class is the
 * view side the presenter calls back into.
 */
public class QuXianIndexFragment extends BaseMvpFragment<QuxianInfoListPresenter> implements QuxianInfoListContract.View {
    @BindView(R.id.index_location_img)
    ImageView indexLocationImg;
    @BindView(R.id.index_location_name)
    TextView indexLocationName;
    @BindView(R.id.index_location_check)
    TextView indexLocationCheck;
    @BindView(R.id.index_notice_img)
    ImageView indexNoticeImg;
    @BindView(R.id.index_notice_text)
    ViewFlipper flipperText;
    @BindView(R.id.index_news_list)
    RecyclerView indexNewsList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.index_news_ll)
    LinearLayout indexNewsLl;
    @BindView(R.id.quxian_check_des)
    TextView quxianCheckDes;
    @BindView(R.id.quxian_check_list)
    RecyclerView quxianCheckList;
    @BindView(R.id.quxian_check)
    TextView quxianCheck;
    @BindView(R.id.quxian_check_ll)
    NestedScrollView quxianCheckLl;
    @BindView(R.id.index_quxian_bg)
    ImageView indexQuxianBg;
    @BindView(R.id.quxian_title_ll1)
    LinearLayout quxianTitleLl1;
    @BindView(R.id.quxian_title_ll2)
    LinearLayout quxianTitleLl2;
    @BindView(R.id.layout_ll)
    LinearLayout layoutLl;
    @BindView(R.id.index_notice_ll)
    LinearLayout indexNoticeLl;
    /**
     * Id of the sub-column keyed "list" for the loaded entry; 0 until found and reset to 0 on each
     * confirmed switch, so an entry without such a sub-column requests id 0.
     */
    private long listId;
    /**
     * Id of the sub-column keyed "notice", with the same reset rule as listId; only sent to the
     * presenter on page 1.
     */
    private long noticeId;
    /**
     * 1-based page of the news list; 1 means a refresh, which also reloads notices.
     */
    private int page = 1;
    private int size = 10;
    private RecommendAdapter adapter;
    private String key;
    private int quxianSelectPosition;//选中区县的position
    /**
     * The same list object is handed to quxianCheckAdapter, so setSelect changes here show in the
     * panel after notifyDataSetChanged.
     */
    private List<ColumnCmsEntry> dlist = new ArrayList<>();
    /**
     * Entry whose data is loaded; a pick in the panel only becomes this on confirm, and cancel
     * restores the panel to it.
     */
    private ColumnCmsEntry dlistColumn;//选中区县的Column
    private QuxianCheckAdapter quxianCheckAdapter;
    /**
     * Opened when the notice strip is tapped; while null, taps do nothing.
     */
    private ColumnCmsEntry noticeColumn;

    private int indexState = 1;//首页状态,1为默认状态,2为选择区县状态

    /**
     * The key is read back in onViewCreated and used to look up the column through
     * ColumnBasicListManager.
     */
    public static QuXianIndexFragment newInstance( String key) {

        Bundle args = new Bundle();

        args.putString("key", key);

        QuXianIndexFragment fragment = new QuXianIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quxian_index;
    }


    @Override
    protected QuxianInfoListPresenter getPresenter() {
        return new QuxianInfoListPresenter();
    }

    /**
     * dlist must be filled before initData, because initData preselects its first entry and hands
     * the list to the panel adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
        }
        // Cleared first so that recreating the view does not append the column's entries a second
        // time.
        dlist.clear();
        ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findColumnByMachine(key);
        // With no matching column or no dlist, the list stays empty and no data is loaded at
        // start.
        if(columnCmsEntry != null && columnCmsEntry.getDlist() != null){
            dlist.addAll(columnCmsEntry.getDlist());
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 also makes getData reload the notice strip.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is bumped before the request and is rolled back on failure, so a failed
                // load-more asks for that page again on the next attempt.
                page++;
                getData();
            }
        });
        indexNewsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexNewsList.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecommendAdapter();
        adapter.bindToRecyclerView(indexNewsList);
        // Shown while the adapter holds no items, e.g. when the first page is empty.
        adapter.setEmptyView(R.layout.layout_service_empty, indexNewsList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are cast to INavigationData, so every item placed in this adapter must
            // implement it.
            NavigationManager.navigation(mActivity, (INavigationData) adapter.getData().get(position));
        });

        // Selects the first entry, marks it so the panel highlights it and loads its notices and
        // list.
        if(!dlist.isEmpty()){
            dlistColumn = dlist.get(0);
            showDistrictHeader(dlistColumn);
            dlist.get(0).setSelect(true);
            getDlistData(dlistColumn);
        }

        quxianCheckList.setLayoutManager(new LinearLayoutManager(getActivity()));
        quxianCheckAdapter = new QuxianCheckAdapter(R.layout.item_quxian_check, dlist);
        quxianCheckList.setAdapter(quxianCheckAdapter);
        quxianCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: all flags are cleared and then the tapped one set; only the
                // header and position change here, and nothing loads until quxianCheck is tapped.
                for(int i = 0; i < dlist.size(); i++){
                    dlist.get(i).setSelect(false);
                }
                dlist.get(position).setSelect(true);
                quxianSelectPosition = position;
                showDistrictHeader(dlist.get(position));
                quxianCheckAdapter.notifyDataSetChanged();
            }
        });


        indexLocationCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel; all animations run 500 ms, matching the delay used to change
                // visibility afterwards.
                if(indexState == 1){
                    indexState = 2;
                    indexLocationCheck.setText("取消");
                    AnimatorUtil.MoveAndAlpha(indexLocationImg,  "translationX", 0, -Util.dp2px(getContext(), 40), 1, 0.50f, 500);
                    AnimatorUtil.MoveAndAlpha(indexLocationName,  "translationX", 0, -Util.dp2px(getContext(), 22), 1, 1, 500);
                    AnimatorUtil.MoveAndAlpha(quxianTitleLl1,  "translationY", 0, -Util.dp2px(getContext(), 45), 1, 0.50f, 500);
                    AnimatorUtil.MoveAndAlpha(quxianTitleLl2,  "translationY", Util.dp2px(getContext(), 45), 0, 0.50f, 1, 500);
                    // The news area slides down 100 dp while fading to 0, then is set GONE once
                    // the 500 ms have passed.
                    AnimatorUtil.MoveAndAlpha(indexNewsLl,  "translationY", 0, Util.dp2px(getContext(), 100), 1, 0, 500);
                    AnimatorUtil.ScaleView(quxianCheckLl, 0.00f, 1.00f, 0.00f, 1.00f,500);
                    quxianCheckLl.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(() -> indexNewsLl.setVisibility(View.GONE), 500);
                }else {
                    // Closing without confirming drops an unconfirmed pick: e.g. with entry 0
                    // loaded and entry 2 picked, flags, position and header all go back to entry
                    // 0.
                    indexState = 1;
                    if(dlistColumn != null){
                        for(int i = 0; i < dlist.size(); i++){
                            dlist.get(i).setSelect(dlist.get(i) == dlistColumn);
                        }
                        quxianSelectPosition = dlist.indexOf(dlistColumn);
                        showDistrictHeader(dlistColumn);
                        quxianCheckAdapter.notifyDataSetChanged();
                    }
                    indexLocationCheck.setText("切换城市");
                    AnimatorUtil.MoveAndAlpha(indexLocationImg,  "translationX", -Util.dp2px(getContext(), 40), 0, 0.50f, 1, 500);
                    AnimatorUtil.MoveAndAlpha(indexLocationName,  "translationX", -Util.dp2px(getContext(), 22), 0, 1, 1, 500);
                    AnimatorUtil.MoveAndAlpha(quxianTitleLl1,  "translationY", -Util.dp2px(getContext(), 45), 0, 0.50f, 1, 500);
                    AnimatorUtil.MoveAndAlpha(quxianTitleLl2,  "translationY", 0, Util.dp2px(getContext(), 45), 1, 0, 500);
                    AnimatorUtil.MoveAndAlpha(indexNewsLl,  "translationY", Util.dp2px(getContext(), 100), 0, 0, 1, 500);
                    // Made visible before its slide back in, while the panel is only hidden after
                    // its scale-out ends.
                    indexNewsLl.setVisibility(View.VISIBLE);
                    AnimatorUtil.ScaleView(quxianCheckLl, 1.00f, 0.00f, 1.00f, 0.00f,500);
                    new Handler().postDelayed(() -> quxianCheckLl.setVisibility(View.GONE), 500);
                }
            }
        });


        quxianCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel with the same animations as the cancel branch but keeps the
                // pick.
                indexState = 1;
                indexLocationCheck.setText("切换城市");
                AnimatorUtil.MoveAndAlpha(indexLocationImg,  "translationX", -Util.dp2px(getContext(), 40), 0, 0.50f, 1, 500);
                AnimatorUtil.MoveAndAlpha(indexLocationName,  "translationX", -Util.dp2px(getContext(), 22), 0, 1, 1, 500);
                AnimatorUtil.MoveAndAlpha(quxianTitleLl1,  "translationY", -Util.dp2px(getContext(), 45), 0, 0.50f, 1, 500);
                AnimatorUtil.MoveAndAlpha(quxianTitleLl2,  "translationY", 0, Util.dp2px(getContext(), 45), 1, 0, 500);
                AnimatorUtil.MoveAndAlpha(indexNewsLl,  "translationY", Util.dp2px(getContext(), 100), 0, 0, 1, 500);
                indexNewsLl.setVisibility(View.VISIBLE);
                AnimatorUtil.ScaleView(quxianCheckLl, 1.00f, 0.00f, 1.00f, 0.00f,500);
                new Handler().postDelayed(() -> quxianCheckLl.setVisibility(View.GONE), 500);
                if(dlist.isEmpty()){
                    return;
                }
                // Uses the position stored by the panel's item click, or 0 if none was made.
                dlistColumn = dlist.get(quxianSelectPosition);
                // Clears the old ids and notice column so that sub-columns the new entry lacks
                // fall back to 0 or null instead of keeping the previous entry's values.
                noticeId = 0;
                listId = 0;
                noticeColumn = null;
                getDlistData(dlistColumn);
            }
        });

        indexNoticeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(noticeColumn != null){
                    // Opens RecommendFragment in a top-bar activity titled with the notice
                    // column's name and given its id as "columnId".
                    Bundle titleBundle = DzTopBarActivity.getTitleBundle(0, noticeColumn.getName());
                    titleBundle.putLong("columnId", noticeColumn.getId());
                    DzTopBarActivity.start(getContext(), RecommendFragment.class.getName(), new Intent().putExtras(titleBundle));
                }

            }
        });
    }

    /**
     * Scans the entry's sub-columns for the keys "notice" and "list", using its own dlist when
     * present and otherwise a lookup by machine code; if a key occurs more than once the last
     * match wins, then loading restarts at page 1.
     */
    public void getDlistData(ColumnCmsEntry mData) {
        if(mData.getDlist() != null){
            for (int i = 0; i < mData.getDlist().size(); i++) {
                if (mData.getDlist().get(i).getKey().equals("notice")) {
                    noticeId = mData.getDlist().get(i).getId();
                    noticeColumn = mData.getDlist().get(i);
                    Util.LoadImageErrorUrl(indexNoticeImg, mData.getDlist().get(i).getIcon_url(), null, R.drawable.glide_default_image);
                }
                if (mData.getDlist().get(i).getKey().equals("list")) {
                    listId = mData.getDlist().get(i).getId();
                }
            }
        }else {
            // Fallback for entries that carry no dlist of their own; a null or empty result leaves
            // the ids as they were.
            List<ColumnCmsEntry> dllist = ColumnBasicListManager.getInstance().findDllListByKey(mData.getMachine_code());
            if(dllist != null && !dllist.isEmpty()){
                for (int i = 0; i < dllist.size(); i++) {
                    if (dllist.get(i).getKey().equals("notice")) {
                        noticeId = dllist.get(i).getId();
                        noticeColumn = dllist.get(i);
                        Util.LoadImageErrorUrl(indexNoticeImg, dllist.get(i).getIcon_url(), null, R.drawable.glide_default_image);
                    }
                    if (dllist.get(i).getKey().equals("list")) {
                        listId = dllist.get(i).getId();
                    }
                }
            }
        }
        page = 1;
        getData();
    }

    public void getData() {
        // Notices are only fetched with the first page, so load-more adds list items without
        // touching the notice strip.
        if (page == 1) {
            mPresenter.getNoticeData(noticeId);
        }
        mPresenter.getData(listId, page, size);
    }
    @Override
    public void getNoticeDataSucceed(List<ContentCmsEntry> list) {
        // A null list leaves the current notices in place.
        if(list != null){
            initFlipperText(list);
        }
    }

    /**
     * Stops and empties the flipper before adding views, so items from a previous load never
     * remain mixed with the new ones.
     */
    private void initFlipperText(List<ContentCmsEntry> dataList) {
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();
        for (ContentCmsEntry contentCmsEntry : dataList) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flipper_text_double, null);
            TextView textTitle =view.findViewById(R.id.text_title);
            textTitle.setText(contentCmsEntry.getTitle());
            flipperText.addView(view);
        }
        //绑定一个进入动画
        flipperText.setInAnimation(getActivity(), R.anim.notice_in);
        //绑定一个推出动画
        flipperText.setOutAnimation(getActivity(), R.anim.notice_out);
        //实现自动轮播
        flipperText.setAutoStart(true);
        // Each notice stays 5000 ms before the next slides in.
        flipperText.setFlipInterval(5000);
        flipperText.startFlipping();
    }

    /**
     * Shows a district's name and, when it has one, its background picture in the header.
     */
    private void showDistrictHeader(ColumnCmsEntry district) {
        indexLocationName.setText(district.getName() + "");
        // The background view is hidden when there is no icon URL, so the previous entry's picture
        // is not left showing.
        if(TextUtils.isEmpty(district.getIcon_url())){
            indexQuxianBg.setVisibility(View.GONE);
        }else {
            indexQuxianBg.setVisibility(View.VISIBLE);
            Util.LoadImageErrorUrl(indexQuxianBg, district.getIcon_url(), null, R.drawable.glide_default_image);
        }
    }

    @Override
    public void getDataFailed(String msg) {
        super.getDataFailed(msg);
        // page > 1 means the failed request was a load-more: e.g. page 3 fails and drops to 2, so
        // the next load-more asks for 3 again; otherwise the refresh indicator is ended.
        if (page > 1) {
            page--;
            smartRefreshLayout.finishLoadMore();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void getDataSucceed(List<ContentCmsEntry> list, boolean isRefresh) {
        // A refresh replaces the items and resets the no-more-data flag so load-more works again;
        // a load-more appends. A null list ends a refresh quietly but marks load-more as having no
        // more data.
        if (list != null) {
            if (isRefresh) {
                adapter.setNewData(list);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.resetNoMoreData();
            } else {
                adapter.addData(list);
                smartRefreshLayout.finishLoadMore();
            }
        } else {
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }



}
