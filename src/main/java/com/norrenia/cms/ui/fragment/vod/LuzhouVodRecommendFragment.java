/*
 * Shows a column's contents in a vertical list driven by RecommendPresenter, with pull-to-refresh,
 * load-more, scroll-triggered preloading and an optional date filter picked from a popup opened by
 * the top bar's right text. onViewCreated wires the list and its listeners, then autoRefresh fires
 * the refresh listener, which requests page 1. Every request sends the shared page, size,
 * startTime and endTime. Results come back through getDataSucceed, where isRefresh chooses between
 * replacing and appending, and failures come back through getDataFailed, which rolls the page
 * back. isLoadingMore keeps scroll preloading to one request at a time.
 */
package com.norrenia.cms.ui.fragment.vod;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.cms.ui.fragment.recommend.RecommendContract;
import com.norrenia.cms.ui.fragment.recommend.RecommendPresenter;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.cms.widget.DefaultLoadMoreView;
import com.norrenia.cms.widget.TimeBottomPopupwindow;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.DateUtil;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 视频点播推荐
 */

public class LuzhouVodRecommendFragment extends BaseMvpFragment<RecommendContract.Presenter> implements
        RecommendContract.View {

    @BindView(R2.id.vod_recycler)
    RecyclerView vodRecycler;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private long columnId;
    private RecommendAdapter adapter;
    /**
     * Page of the latest request, starting at 1; refresh and every filter change reset it to 1,
     * while load-more and preload increase it.
     */
    private int page = 1;
    /**
     * Number of items asked for in each request.
     */
    private int size = 20;
    /**
     * True from a scroll preload until its success or failure callback, so further scrolling sends
     * no duplicate request.
     */
    private boolean isLoadingMore = false;
    /**
     * Used both as the adapter's preload count and as how many items before the end the scroll
     * check fires.
     */
    public static final int PRELOAD_ITEM_OFFSET_NUM = 12;
    @BindView(R2.id.vod_data_delete)
    ImageView vodDataDelete;
    @BindView(R2.id.vod_data_text)
    TextView vodDataText;
    @BindView(R2.id.vod_data_ll)
    LinearLayout vodDataLl;

    /**
     * Built on the first tap of the top bar text and reused; set back to null when the filter is
     * cancelled or cleared, so the next tap builds a new one.
     */
    TimeBottomPopupwindow timePopupwindow;

    /**
     * Date filter bounds sent with each request; 0 for both is the state restored whenever the
     * filter is cleared.
     */
    private long startTime = 0;
    private long endTime = 0;

    /**
     * The column id travels in the arguments Bundle so it survives fragment re-creation; onCreate
     * reads it back.
     */
    public static LuzhouVodRecommendFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        LuzhouVodRecommendFragment fragment = new LuzhouVodRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops any playing video in the list when the page is hidden; adapter is null-checked
        // because this hint can arrive before the view is built.
        if (!isVisibleToUser) {
            if (adapter != null) {
                adapter.stopVideo();
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luzhou_vod_recommend;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, columnId stays 0.
            columnId = getArguments().getLong("columnId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerContent();
        initListenter();
        setRecyclerViewScrolllistener();
        // Fires the refresh listener, which performs the first page-1 request.
        smartRefreshLayout.autoRefresh();
    }


    public void initRecyclerContent() {
        vodRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        vodRecycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new RecommendAdapter();


        adapter.bindToRecyclerView(vodRecycler);

        // The empty layout is inflated into vodRecycler and shown while the list holds no items,
        // for example after a refresh returns nothing.
        adapter.setEmptyView(R.layout.layout_service_empty, vodRecycler);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // The lambda's adapter parameter shadows the field, so this.adapter names the field;
            // embed items open a web page instead of normal navigation.
            if (this.adapter.getItem(position).isEmbed()) {
                ContentCmsEntry data = this.adapter.getItem(position);
                ShareContent content = new ShareContent();
                content.setId(data.getId());
                content.setThumb(data.getThumb());
                // The URL is set only when settings exist and carry a non-empty embed base URL,
                // giving base + "/cms/content/" + id + "?onlyRead=true", for example id 42 gives
                // base/cms/content/42?onlyRead=true.
                if (AppApiManager.getInstance().getmSession().getSettingsModel() != null && !TextUtils.isEmpty(AppApiManager.getInstance().getmSession().getSettingsModel().getEmbedWebUrl())) {
                    content.setUrl(AppApiManager.getInstance().getmSession().getSettingsModel().getEmbedWebUrl() +
                            "/cms/content/" + data.getId() + "?onlyRead=true");
                }
                String text = data.getTitle();
                // Cuts the title to at most 15 characters: a 40-character title keeps its first
                // 15, a 10-character title stays whole, and null or empty passes through.
                if (text != null && !TextUtils.isEmpty(text)) {
                    text = text.substring(0, Math.min(text.length(), 15));
                }
                content.setTitle(text);
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", content);
                // The URL is handed to the web page under its own key as well as inside the share
                // object.
                bundle.putString("BaseAndroidWebFragment_web_url", content.url);
                WhiteTopBarActRouter.routeAct(getContext(),
                        NewsWebVoteFragment.class.getName(), content.getTitle(),
                        R.drawable.cvideo_share, bundle);
            } else {
                // Other items are cast to INavigationData and routed by NavigationManager, so
                // every non-embed item must implement it.
                NavigationManager.navigation(mActivity, (INavigationData) adapter.getData().get(position));
            }
            // After either route the tapped row's title is recolored and the item's id is recorded
            // with the praise manager; this cast also applies to embed items.
            if (view != null) {
                TextView titleTv = view.findViewById(R.id.text_title);
                if (titleTv != null) {
                    titleTv.setTextColor(getActivity().getResources().getColor(R.color.news_item_title_forget_color));
                }
                IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS)
                        .updateValuse(((INavigationData) adapter.getData().get(position)).getId(), false, false, true);
            }
        });

        adapter.setLoadMoreView(new DefaultLoadMoreView());
        // The adapter's own load-more starts when the list is within 12 items of its end, the same
        // offset the scroll check uses.
        adapter.setPreLoadNumber(PRELOAD_ITEM_OFFSET_NUM);

    }

    public void initListenter() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 with the current date filter.
                page = 1;
                mPresenter.getData(columnId, page, size, startTime, endTime);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is increased before the request; a failed load-more steps it back in
                // getDataFailed so the same page is requested on the next try.
                page++;
                mPresenter.getData(columnId, page, size, startTime, endTime);
            }
        });

        // Clearing the date filter hides its label, resets the bounds and page, reloads, and drops
        // the popup so its chosen dates are not reused.
        vodDataDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vodDataLl.setVisibility(View.GONE);
                vodDataText.setText("");
                startTime = 0;
                endTime = 0;
                page = 1;
                smartRefreshLayout.autoRefresh();
                timePopupwindow = null;
            }
        });
    }

    @Override
    public void getColumnContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsEntry content) {

    }

    @Override
    public void getDataSucceed(List<ContentCmsEntry> entrys, boolean isRefresh) {
        // Clearing the flag here lets scroll preloading fire again for the next page.
        isLoadingMore = false;
        if (isRefresh) {
            // A refresh replaces the whole list, dropping any pages loaded before it.
            adapter.setNewData(entrys);
            smartRefreshLayout.finishRefresh();
        } else {

            adapter.addData(entrys);
            smartRefreshLayout.finishLoadMore();
            // An empty page means there is no more data, so loadMoreEnd(true) ends load-more; a
            // non-empty page lets it fire again.
            if (CommonExtensionMethods.isEmpty(entrys)) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void getDataFailed(String msg) {
        super.getDataFailed(msg);
        // Which kind of request failed is not known here, so refresh, load-more and the adapter's
        // load state are all finished.
        adapter.loadMoreComplete();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        isLoadingMore = false;
        // For example, a failed page 3 leaves page at 2, so the next try asks for 3 again; page 1
        // is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void getComponentSucceed() {
        // Runs when component data is ready; rows are redrawn first so checkAutoPlay works on the
        // updated rows.
        adapter.notifyDataSetChanged();
        adapter.checkAutoPlay();
    }

    @Override
    protected void initView() {
        super.initView();
        // The date filter is offered only when the host activity is a WhiteTopBarActivity, whose
        // right text opens the popup.
        if (getActivity() instanceof WhiteTopBarActivity) {
            ((WhiteTopBarActivity) getActivity()).getTopBarRightText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timePopupwindow == null) {
                        timePopupwindow = new TimeBottomPopupwindow(getContext(), new TimeBottomPopupwindow.DateChooseInterface() {
                            @Override
                            public void getDateTime(String time, String time1) {
                                Log.d("ZY", "getDateTime: " + time + "   " + time1);
                                // Both picked times go through convert2long and are divided by
                                // 1000; startTime is multiplied back by 1000 for the label, which
                                // shows only the start day as yyyy-MM-dd.
                                startTime = DateUtil.convert2long(time) / 1000;
                                endTime = DateUtil.convert2long(time1) / 1000;
                                page = 1;
                                // A new date range restarts from page 1 and makes the filter label
                                // visible.
                                smartRefreshLayout.autoRefresh();
                                vodDataLl.setVisibility(View.VISIBLE);
                                vodDataText.setText(DateUtil.getlong2Time(startTime * 1000, "yyyy-MM-dd"));
                            }

                            @Override
                            public void cancleTimeChoose() {
                                // Cancelling resets the range, reloads without a filter, and drops
                                // the popup so the next tap builds a new one.
                                startTime = 0;
                                endTime = 0;
                                page = 1;
                                smartRefreshLayout.autoRefresh();
                                timePopupwindow = null;
                            }
                        });
                    }
                    if (timePopupwindow != null) {
                        timePopupwindow.show(v);
                    }
                }
            });
        }
    }

    @Override
    protected RecommendContract.Presenter getPresenter() {
        return new RecommendPresenter();
    }


    public void setRecyclerViewScrolllistener() {
        vodRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager is supported by the preload check.
                if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                boolean scrolled = dy >= 0;
                /* 预加载后续数据  */
                if (scrolled && dy > 0) {
                    proLoadListData(PRELOAD_ITEM_OFFSET_NUM);
                }
            }
        });
    }

    /**
     * 预加载后续列表数据
     *
     * @param completelyVisibleItemOffsetNum
     */
    void proLoadListData(int completelyVisibleItemOffsetNum) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) vodRecycler.getLayoutManager());
        int nowlastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // The threshold is the item count minus the offset: with 40 items and offset 12 it is 28,
        // so a request fires once position 28 or later is visible, and with fewer than 12 items
        // any downward scroll qualifies.
        int lastCompletelyVisibleItemPosition = layoutManager.getItemCount() -
                completelyVisibleItemOffsetNum;
        // The request is sent once past the threshold; further scroll events are ignored while
        // it is in flight, so page advances only once before data arrives.
        if (!isLoadingMore && nowlastCompletelyVisibleItemPosition >= lastCompletelyVisibleItemPosition) {
            isLoadingMore = true;
            page++;
            // Requests the next page with the current filter; getDataSucceed or getDataFailed then
            // clears isLoadingMore.
            mPresenter.getData(columnId, page, size, startTime, endTime);

        }
    }
}
