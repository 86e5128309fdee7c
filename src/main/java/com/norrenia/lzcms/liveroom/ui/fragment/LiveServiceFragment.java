/*
 * Shows a paged, pull-to-refresh list of live broadcasts, with an optional header and an optional
 * auto-scrolling banner of recommended broadcasts. onViewCreated reads the arguments set by
 * newInstance, then initData wires refresh and load-more to getData, which sends one page request
 * to the presenter. The presenter answers through getLiveServiceListData,
 * getLiveServiceRecommendListData or onError, which merge results into listData and close the
 * refresh layout's spinners. The shared page field links request and reply: it decides whether a
 * reply replaces the list or appends to it. Taps on a row or a banner item both go through
 * doLiveInfoClick, which opens the portrait room route, runs a password check, or opens
 * LiveServiceRoomActivity.
 */
package com.norrenia.lzcms.liveroom.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.BaseBanner;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.R2;
import com.norrenia.lzcms.liveroom.business.LiveCheckPwdHelper;
import com.norrenia.lzcms.liveroom.entity.live.SearchLiveData;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.lzcms.liveroom.ui.adapter.LiveServiceFragmentAdapter;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceListContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveServiceListPresenter;
import com.norrenia.modulecommon.liveroom.model.ChatRoomIntentData;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;
import com.norrenia.modulecommon.liveshop.ILiveshopService;
import com.norrenia.modulehub.ModuleContext;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveServiceFragment extends BaseMvpFragment<LiveServiceListPresenter> implements LiveServiceListContract.View {

    @BindView(R2.id.frag_live_service_banner)
    SimpleImageBanner fragLiveServiceBanner;
    @BindView(R2.id.frag_live_service_recycler)
    RecyclerView fragLiveServiceRecycler;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Read only in initData and in the refresh paths, so it must be set true before the view is
     * created for the banner to appear; left false, the banner stays hidden and no banner request
     * is ever sent.
     */
    public boolean isShowBanner = false;
    /**
     * Page size sent with every list request; the end of the list is detected only by an empty
     * page, not by comparing a reply's length to this value.
     */
    public int size = 10;
    /**
     * One-based number of the most recent list page requested; the reply handlers compare it with
     * 1 to choose between replacing and appending, and onError rolls it back after a failed
     * load-more.
     */
    public int page = 1;
    private LiveServiceFragmentAdapter adapter;
    /**
     * Handed to the adapter by reference, so the handlers change this list in place and then call
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<LiveInfo> listData = new ArrayList<>();
    /**
     * Items currently shown in the banner, index-aligned with banner positions so a banner click
     * can find its LiveInfo; null whenever the banner is hidden.
     */
    private List<LiveInfo> bannerDataList;

    /**
     * Overwritten from the arguments bundle in onViewCreated, so a value set directly is replaced
     * when arguments exist.
     */
    public boolean showHeader = false;
    private String category = "";
    @BindView(R2.id.live_service_header_ll)
    LinearLayout liveServiceHeaderLl;

    /**
     * Stores both values in the arguments bundle rather than in fields, so they are read back in
     * onViewCreated; the keys here must match the ones read there.
     */
    public static LiveServiceFragment newInstance(boolean showHeader, String category) {
        Bundle args = new Bundle();
        args.putBoolean("showHeader", showHeader);
        args.putString("category", category);
        LiveServiceFragment dialogFragment = new LiveServiceFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_service;
    }

    @Override
    protected LiveServiceListPresenter getPresenter() {
        return new LiveServiceListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and reused for the password helper, the layout manager and every
        // Intent this fragment builds.
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initData, which uses showHeader for the header's visibility and, through
        // getData, sends category with the first request; without arguments category stays the
        // empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            showHeader = bundle.getBoolean("showHeader");
            category = bundle.getString("category");
        }
        liveCheckPwdHelper = new LiveCheckPwdHelper(context);
        initData();
        initAction();
    }

    @Override
    public void initView() {
        super.initView();
    }

    private LiveCheckPwdHelper liveCheckPwdHelper;

    @Override
    public void onDestroyView() {
        // Taking the adapter away recycles every row, which cancels the rows' start countdowns.
        fragLiveServiceRecycler.setAdapter(null);
        super.onDestroyView();
    }

    public void initData() {
        if (showHeader) liveServiceHeaderLl.setVisibility(View.VISIBLE);
        else liveServiceHeaderLl.setVisibility(View.GONE);

        if (isShowBanner) fragLiveServiceBanner.setVisibility(View.VISIBLE);
        else fragLiveServiceBanner.setVisibility(View.GONE);
        // A pull-down always restarts from page 1, and reloads the banner too when it is enabled.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData(page);
                if (isShowBanner) getBannerData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; if the request fails, onError
                // steps it back, so after a failed page 3 the next load-more asks for page 3
                // again.
                page++;
                getData(page);
            }
        });
        fragLiveServiceRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveServiceFragmentAdapter(R.layout.adapter_item_live_service, listData);
        fragLiveServiceRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips clicks whose position no longer matches the adapter's
                // current data.
                List<LiveInfo> data = adapter.getData();
                if (data != null && position >= 0 && position < data.size()) {
                    LiveInfo liveInfo = data.get(position);
                    doLiveInfoClick(liveInfo);
                }
            }
        });
        // Initial load, using whatever page currently holds, followed by the banner when enabled.
        getData(page);
        if (isShowBanner) getBannerData();
    }

    /**
     * 初始化事件
     */
    private void initAction() {
        // Banner positions index into bannerDataList, which the recommend reply keeps in step with
        // the banner's source.
        fragLiveServiceBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                if (bannerDataList != null && position >= 0 && position < bannerDataList.size()) {
                    LiveInfo liveInfo = bannerDataList.get(position);
                    doLiveInfoClick(liveInfo);
                }
            }
        });
    }

    /**
     * Builds the query for one list page: page and size vary, type 2 and state 0 are sent
     * unchanged with every request, and category comes from the arguments. onError treats a
     * failure with tag 1 as a failure of this request.
     */
    private void getData(int pageNum) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("page", pageNum);
        dataMap.put("size", size);
        dataMap.put("type", 2);
        dataMap.put("state", 0);
        dataMap.put("category", category);
        mPresenter.getLiveServiceListData(dataMap);
    }

    /**
     * The banner always asks for the first page of 5 recommended items, without the category
     * filter used by the list.
     */
    private void getBannerData() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("page", 1);
        dataMap.put("size", 5);
        dataMap.put("type", 2);
        dataMap.put("state", 0);
        mPresenter.getLiveServiceRecommendListData(dataMap);
    }

    /**
     * 刷新当前页面数据
     */
    public void updataRefresh() {
        // Public entry point for callers to reload from page 1, reload the banner when enabled,
        // and scroll the list back to the top.
        if (smartRefreshLayout != null)
            smartRefreshLayout.autoRefresh();
        page = 1;
        getData(page);
        if (isShowBanner) getBannerData();
        fragLiveServiceRecycler.smoothScrollToPosition(0);
    }

    @Override
    public void getLiveServiceListData(SearchLiveData searchLiveData) {
        // Four outcomes: page 1 with items replaces the list; a later page with items appends; an
        // empty page 1 clears the list; an empty later page marks the end of data and leaves page
        // at that empty page's number.
        if (searchLiveData != null) {
            if (searchLiveData.getLiveInfoList() != null && !searchLiveData.getLiveInfoList().isEmpty()) {
                if (page == 1) {
                    listData.clear();
                    listData.addAll(searchLiveData.getLiveInfoList());
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    // Re-enables load-more after an earlier empty page had switched it off with
                    // the no-more-data state.
                    smartRefreshLayout.resetNoMoreData();
                } else {
                    listData.addAll(searchLiveData.getLiveInfoList());
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                    listData.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // The footer shows no more data and further load-more stops until the next
                    // refresh calls resetNoMoreData.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }

    }

    @Override
    public void getLiveServiceRecommendListData(SearchLiveData searchLiveData) {
        if (searchLiveData != null) {
            // The list is saved before setSource so click positions and banner positions match;
            // startScroll then begins the automatic paging.
            if (searchLiveData != null && searchLiveData.getLiveInfoList() != null && !searchLiveData.getLiveInfoList().isEmpty()) {
                fragLiveServiceBanner.setVisibility(View.VISIBLE);
                bannerDataList = searchLiveData.getLiveInfoList();
                fragLiveServiceBanner.setSource(bannerDataHelper.getBannerItems(searchLiveData.getLiveInfoList())).startScroll();
            } else {
                fragLiveServiceBanner.setVisibility(View.GONE);
                bannerDataList = null;
            }
        }

    }

    /**
     * Maps each LiveInfo to a BannerItem: state 1 picks icon_live_no_start, state 2 picks
     * icon_living_on, and any other state picks icon_back_live, along with the room title and
     * cover URL; a null LiveInfo yields an empty BannerItem.
     */
    private BannerDataHelper<LiveInfo> bannerDataHelper = new BannerDataHelper<LiveInfo>() {
        @Override
        public BannerItem changeToBannerItem(LiveInfo liveInfo) {
            BannerItem bannerItem = new BannerItem();
            if (liveInfo != null) {
                bannerItem.titleResource = liveInfo.getState() == 1 ? R.drawable.icon_live_no_start : (liveInfo.getState() == 2 ? R.drawable.icon_living_on : R.drawable.icon_back_live);
                bannerItem.title = liveInfo.getRoomTitle();
                bannerItem.imgUrl = liveInfo.getCoverUrl();
            }
            return bannerItem;
        }
    };

    @Override
    public void onError(int tag, ApiException e) {
        // Tag 1 is the list request: a failed first page only stops the refresh spinner, while a
        // failed later page undoes the increment made in onLoadMore. Tag 2 is the banner request,
        // whose failure hides the banner.
        if (tag == 1) {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        } else if (tag == 2) {
            fragLiveServiceBanner.setVisibility(View.GONE);
            bannerDataList = null;
        }
    }

    /**
     * 直播item 点击事件 回调
     *
     * @param liveInfo
     */
    private void doLiveInfoClick(LiveInfo liveInfo) {

        // Type 2 broadcasts with screen mode 2 go to the portrait route before any password check
        // here; the route receives isPassword itself.
        if (liveInfo.getType() == 2 && liveInfo.getScreenMode() == 2) {
            gotoLivePortraitRoomAct(liveInfo);
            return;
        }

        // For protected rooms the helper checks the password for this id, and the callback opens
        // the room with the id and password it reports, so it does not depend on the captured
        // liveInfo.
        if (liveInfo.isNeedRoomPassword()) {
            liveCheckPwdHelper.doPasswordLive(liveInfo.getId());
            liveCheckPwdHelper.setCheckLivePwdResultListenter(new LiveCheckPwdHelper.CheckLivePwdResultListenter() {
                @Override
                public void checkResult(long liveId, String roomPwd) {
                    goLiveServiceRoomAct(liveId, roomPwd);
                }
            });
        } else {
            goLiveServiceRoomAct(liveInfo);
        }
    }

    /**
     * 进入直播间
     *
     * @param liveInfo
     */
    private void goLiveServiceRoomAct(LiveInfo liveInfo) {
        goLiveServiceRoomAct(liveInfo.getId(), null);
    }

    /**
     * 进入直播间
     *
     * @param liveRoomId
     * @param roomLiveKey
     */
    private void goLiveServiceRoomAct(long liveRoomId, String roomLiveKey) {
        // The password is set only when it is non-empty, so null and "" both leave it unset;
        // automatic joining and the entry ad are turned on for every room opened from here.
        Intent intent = new Intent(context, LiveServiceRoomActivity.class);
        ChatRoomIntentData dataObj = new ChatRoomIntentData();
        dataObj.setRoomId(liveRoomId);
        if (!TextUtils.isEmpty(roomLiveKey)) {
            dataObj.setRoomPassword(roomLiveKey);
        }
        dataObj.setAutoJoinRoomAtOnce(true);
        dataObj.setShowEntryAd(true);
        intent.putExtra("abschatroomactivity_key_chat_room_data", dataObj);
        startActivity(intent);
    }


    /**
     * 跳转手机竖屏直播
     *
     * @param liveInfo
     */
    private void gotoLivePortraitRoomAct(LiveInfo liveInfo) {
        // The liveshop service is looked up through ModuleContext at click time rather than held
        // in a field.
        ILiveshopService liveshopService = ModuleContext.getInstance().getServiceInstanceByType(ILiveshopService.class);
        liveshopService.routeToLiveProtraitActiveDetailAct(context, liveInfo.getId(), null, liveInfo.isPassword());
    }
}
