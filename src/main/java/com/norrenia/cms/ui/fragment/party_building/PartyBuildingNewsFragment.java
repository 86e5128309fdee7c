/*
 * Shows a party news column as an auto-scrolling banner above a paged list with pull-to-refresh
 * and load-more. The column id comes from the arguments: onViewCreated wires the refresh listeners
 * and the banner, then asks the presenter for the column details. The details reply supplies the
 * LIST and BANNER block ids, after which list page 1 and the banner are requested, and their
 * replies come back through the contract's View methods. The page field is shared by refresh,
 * load-more, the list reply and onError, which all use page == 1 to tell a refresh from a
 * load-more.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.PartyBuildingInformationContract;
import com.norrenia.cms.entity.PartyInformationBlocksBean;
import com.norrenia.cms.entity.PartyInformationDetailsBean;
import com.norrenia.cms.presenter.PartyBuildingImformationPresenter;
import com.norrenia.cms.ui.adapter.party_building.PartyInformationAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.BaseBanner;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.core.widget.cms.RatioRelativeLayout;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyBuildingNewsFragment extends BaseMvpFragment<PartyBuildingImformationPresenter> implements PartyBuildingInformationContract.View{



    @BindView(R2.id.party_news_simple_img_banner)
    SimpleImageBanner partyNewsSimpleImgBanner;
    @BindView(R2.id.party_news_banner_container)
    RatioRelativeLayout partyNewsBannerContainer;
    @BindView(R2.id.party_news_listview)
    RecyclerView partyNewsListview;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Block ids start at 0, meaning unknown, and requests for a block are skipped while its id is
     * 0. informationId is the column id from the arguments.
     */
    private long bannerId,informationId,listId;
    /**
     * page is 1-based; size is 10 items per request, for both the list and the banner.
     */
    private int page = 1, size = 10;
    private PartyInformationAdapter informationAdapter;
    /**
     * Items gathered across pages: replaced on page 1 and appended on later pages.
     */
    private List<PartyInformationBlocksBean.DataBean> dataBeanList = new ArrayList<>();
    private List<String> testList = new ArrayList<>();
    /**
     * Stores the id under informationId, which onViewCreated reads back with 0 as the default.
     */
    public static PartyBuildingNewsFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("informationId",id);
        PartyBuildingNewsFragment fragment = new PartyBuildingNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.party_news_fragment;
    }

    @Override
    protected PartyBuildingImformationPresenter getPresenter() {
        return new PartyBuildingImformationPresenter();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            informationId = arguments.getLong("informationId",0);
        }
        initDate();
        // A 0 id (no arguments, or no id stored) means the details are never fetched, so neither
        // block loads.
        if (informationId != 0){
            mPresenter.getPartyInformationDetails(informationId);
        }
    }


    @Override
    protected void initView() {
        super.initView();


    }

    public void initDate(){
        // Refresh resets page to 1 and reloads both the list and the banner.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getListData(page);
                getBannerData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; it is lowered again if the request fails.
                page++;
                getListData(page);
            }
        });
        setBanner();

    }

    private BannerDataHelper<String> bannerDataHelper1 = new BannerDataHelper<String>() {
        @Override
        public BannerItem changeToBannerItem(String s) {
            BannerItem item = new BannerItem();
            item.imgUrl = "http://files.example:33385/cms/pictures/20200915/CF316FF270287241F2AE6638ACBC12C6/CF316FF270287241F2AE6638ACBC12C6.png";
            item.title = s;
            return item;
        }
    };
    /**
     * Turns a news item into a banner entry, with the first picture's URL as the image and the
     * content title as the caption; an item with no pictures gets no image URL.
     */
    private BannerDataHelper<PartyInformationBlocksBean.DataBean> bannerDataHelper = new BannerDataHelper<PartyInformationBlocksBean.DataBean>() {
        @Override
        public BannerItem changeToBannerItem(PartyInformationBlocksBean.DataBean dataBean) {
            BannerItem item = new BannerItem();
            if (dataBean.getPictures() != null && !dataBean.getPictures().isEmpty()){
                PartyInformationBlocksBean.DataBean.PicturesBean picturesBean = dataBean.getPictures().get(0);
                item.imgUrl = picturesBean.getUrl();
            }
            item.title = dataBean.getContent_title();
            return item;
        }
    };

    private PartyInformationBlocksBean informationBlocksBean;
    private void setBanner(){
        // Delay and period are both 5, in the banner widget's own time unit.
        partyNewsSimpleImgBanner.setDelay(5);
        partyNewsSimpleImgBanner.setPeriod(5);
        // The click position indexes into the last banner reply; the order matches because
        // setSource is built from that same list.
        partyNewsSimpleImgBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                GoCmsUtils.goCotentInfo(informationBlocksBean.getData().get(position).getCms_content_id(),getContext());
            }
        });
    }
    /**
     * The page argument is what gets sent, while the page field decides which spinner is stopped.
     */
    public void getListData(int page){
        // Sends no request until a LIST block id is known; the running spinner is finished then
        // and a load-more's page is stepped back.
        if (listId == 0){
            if (this.page != 1){
                this.page--;
                smartRefreshLayout.finishLoadMore();
            }else {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        // Example: a load-more after page 1 sends page=2 and size=10.
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("size",size);
        mPresenter.getPartyInformationBlocksList(listId,params);
    }
    /**
     * Always requests page 1 of the banner block with the same size as the list.
     */
    public void getBannerData(){
        if (bannerId == 0){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page",1);
        params.put("size",size);
        mPresenter.getPartyInformationBlocksBanner(bannerId, params);
    }

    /**
     * If several blocks share a style, the last one's id wins, and other styles are ignored. Both
     * loads are started even when no id was found; each returns early on a 0 id, and the list path
     * also stops the refresh spinner.
     */
    @Override
    public void getPartyInformationDetails(PartyInformationDetailsBean bean) {
        if (bean != null){
            if (bean.getBlocks() != null && !bean.getBlocks().isEmpty()){
                for (int i = 0; i < bean.getBlocks().size(); i++) {
                    if (bean.getBlocks().get(i).getStyle().equals("LIST")){
                        listId = bean.getBlocks().get(i).getId();
                    }else if (bean.getBlocks().get(i).getStyle().equals("BANNER")){
                        bannerId = bean.getBlocks().get(i).getId();
                    }

                }
            }
            getListData(1);
            getBannerData();
        }
    }

    @Override
    public void getPartyInformationBlocksBanner(PartyInformationBlocksBean informationBlocksBean) {
        // Kept for the banner click handler. An empty reply leaves the container's visibility
        // unchanged.
        this.informationBlocksBean = informationBlocksBean;
        if (informationBlocksBean.getData() != null && !informationBlocksBean.getData().isEmpty()){
            partyNewsBannerContainer.setVisibility(View.VISIBLE);
            partyNewsSimpleImgBanner.setSource(bannerDataHelper.getBannerItems( informationBlocksBean.getData())).startScroll();
        }
    }

    @Override
    public void getPartyInformationBlocksList(PartyInformationBlocksBean informationBlocksBean) {
        // Page 1 replaces the list and turns load-more back on, while later pages append. Example:
        // if page 1 held 10 items, a page 2 with 10 items makes dataBeanList 20 long.
        if (informationBlocksBean.getData() != null && !informationBlocksBean.getData().isEmpty()){
            if (page == 1){
                dataBeanList.clear();
                dataBeanList.addAll(informationBlocksBean.getData());
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.setNoMoreData(false);
            }else {
                dataBeanList.addAll(informationBlocksBean.getData());
                smartRefreshLayout.finishLoadMore();
            }
            // The layout manager and adapter are created lazily on the first non-empty reply, and
            // nested scrolling is turned off for the list.
            if (informationAdapter == null){
                partyNewsListview.setLayoutManager(new LinearLayoutManager(getContext()));
                informationAdapter = new PartyInformationAdapter(getContext());
                partyNewsListview.setAdapter(informationAdapter);
                partyNewsListview.setNestedScrollingEnabled(false);
            }
            informationAdapter.update(dataBeanList,false);
        }else {
            // An empty page after the first marks the end of the data. An empty first page only
            // stops the refresh and leaves the old items shown.
            if (page != 1){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Any failed request, including the banner or details request, steps back a load-more page or
     * stops the refresh. Example: a failed load of page 3 sets page back to 2, so the next
     * load-more asks for page 3 again.
     */
    @Override
    public void onError(ApiException e) {
        if (page != 1){
            page--;
            smartRefreshLayout.finishLoadMore();
        }else {
            smartRefreshLayout.finishRefresh();
        }
    }
}
