/*
 * Shows a party-building image gallery as a horizontal banner row above a vertically paged list,
 * inside a pull-to-refresh layout. The gallery id from the arguments drives a details request, and
 * its reply names a LIST block and a BANNER block whose ids then drive the list and banner
 * requests. A list page arrives as block entries, which are turned into a comma-joined id string
 * and sent back to the presenter; only that second reply fills the list. The page field is shared
 * by refresh, load-more, the replies and onError, so each must keep it in step with the spinner
 * that is running. Video playback in the list stops when the playing item scrolls out of view, on
 * a bus event, or when a row opens its content.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.PartyBuildingGalleryContract;
import com.norrenia.cms.entity.PartyGalleryBlocksBean;
import com.norrenia.cms.entity.PartyGalleryDetailsBean;
import com.norrenia.cms.presenter.PartyBuildingGalleryPresenter;
import com.norrenia.cms.ui.adapter.party_building.ImageGalleryHorizontalAdapter;
import com.norrenia.cms.ui.adapter.party_building.ImageGalleryListAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.rx.RxBus;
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

public class PartyBuildingImageGalleryFragment extends BaseMvpFragment<PartyBuildingGalleryPresenter> implements PartyBuildingGalleryContract.View{
    @BindView(R2.id.party_image_gallery_horizontal_recycle)
    RecyclerView partyImageGalleryHorizontalRecycle;
    @BindView(R2.id.party_image_gallery_name1)
    TextView partyImageGalleryName1;
    @BindView(R2.id.party_image_gallery_name2)
    TextView partyImageGalleryName2;
    @BindView(R2.id.party_image_gallery_recycle)
    RecyclerView partyImageGalleryRecycle;
    @BindView(R2.id.party_image_gallery_horizontal_ll)
    LinearLayout partyImageGalleryHorizontalLl;
    @BindView(R2.id.nest_scroll_view)
    NestedScrollView nestScrollView;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Zero means no gallery, no LIST block or no BANNER block yet, and each loader checks its id
     * against zero before sending anything.
     */
    private long galleryId;
    private long horizontalBlockId;
    private long listBlockId;
    private ImageGalleryHorizontalAdapter horizontalAdapter;
    private ImageGalleryListAdapter listAdapter;
    private Disposable galleryDisposable;
    private View playingItemView;
    /**
     * size is the page size sent with both list and banner requests; page is 1-based, where 1
     * means a refresh and anything higher means a load-more.
     */
    private int size = 10;
    private int page = 1;
    /**
     * These lists are handed to the adapters when they are built and are later changed in place,
     * so notifyDataSetChanged after each change is what redraws the rows.
     */
    private List<PartyGalleryBlocksBean.DataBean> horList = new ArrayList<>();
    private List<PartyGalleryBlocksBean.DataBean> verList = new ArrayList<>();
    /**
     * Stores the id in the argument bundle, which onViewCreated reads back.
     */
    public static PartyBuildingImageGalleryFragment newInstance(long galleryId) {
        Bundle args = new Bundle();
        args.putLong("galleryId",galleryId);
        PartyBuildingImageGalleryFragment partyBuildingImageGalleryFragment = new PartyBuildingImageGalleryFragment();
        partyBuildingImageGalleryFragment.setArguments(args);
        return partyBuildingImageGalleryFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.party_image_gallery_fragment;
    }
    @Override
    protected PartyBuildingGalleryPresenter getPresenter() {
        return new PartyBuildingGalleryPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments!=null){
            // A missing key gives 0, which skips the details request below and leaves the page
            // empty.
            galleryId = arguments.getLong("galleryId", 0);
        }
        // Listeners and adapters are wired before the request, so the reply finds listAdapter and
        // both spinners ready.
        initData();
        if (galleryId!=0){
            mPresenter.getPartyGalleryDetails(galleryId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        nestScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // playingItemView is set only once the list adapter reports a playing item, so
                // until then scrolling does nothing.
                if (playingItemView!=null) {
                    // With true, the item counts as out of view as soon as its top edge is clipped
                    // by scrolling, and playback then stops.
                    if (!isVisibleLocal(playingItemView, true)) {
                        listAdapter.stopVideo();
                    }
                }
            }
        });
    }

    public void initData() {
        // Events are delivered on the main thread because stopVideo touches views, and the
        // subscription is disposed in onDestroy.
        galleryDisposable = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                // Only intents with exactly this action stop playback; other Intents posted on the
                // bus are ignored.
                if (intent.getAction().equals("GALLERY_COLSE_VIDEO")) {
                    listAdapter.stopVideo();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads list page 1 and the banner together, while a load-more only
                // steps the list page.
                page = 1;
                getListData(page);
                getHorizontalBlockData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getListData(page);
            }
        });
        partyImageGalleryHorizontalRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        partyImageGalleryRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by the white divider drawable, which a VERTICAL DividerItemDecoration
        // draws below each row.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_recycler_divider));
        partyImageGalleryRecycle.addItemDecoration(dividerItemDecoration);
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, which is
        // why the playing item is tracked through that view's scroll listener.
        partyImageGalleryRecycle.setNestedScrollingEnabled(false);
        horizontalAdapter = new ImageGalleryHorizontalAdapter(R.layout.party_image_gallery_horizontal_item, horList);
        partyImageGalleryHorizontalRecycle.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A banner tap opens the tapped entry's content item by its cms content id.
                GoCmsUtils.goCotentInfo(horizontalAdapter.getData().get(position).getCms_content_id(),getContext());
            }
        });
        listAdapter = new ImageGalleryListAdapter(R.layout.party_image_gallery_list_item, verList,getContext());
        partyImageGalleryRecycle.setAdapter(listAdapter);
        // The adapter calls back with the view of the item that starts playing, and the scroll
        // check uses that view.
        listAdapter.getOnPlayingItem(new ImageGalleryListAdapter.OnPlayingItem() {
            @Override
            public void getView(View view) {
                playingItemView = view;
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the icon child are ignored here; only the
                // party_image_gallery_list_viewcont and party_image_gallery_list_likecont children
                // open the content item and stop playback.
                if (view.getId()!=R.id.party_image_gallery_list_icon){
                    if (view.getId()==R.id.party_image_gallery_list_viewcont || view.getId()==R.id.party_image_gallery_list_likecont){
                        GoCmsUtils.goCotentInfo((listAdapter.getData().get(position).getCms_content_id()),getContext());
                        listAdapter.stopVideo();
                    }
                }
            }
        });
        // A tap anywhere else on a list row acts the same as those two children.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoCmsUtils.goCotentInfo((listAdapter.getData().get(position).getCms_content_id()),getContext());
                listAdapter.stopVideo();
            }
        });
    }

    public void getListData(int page) {
        // Zero means no LIST block has been found yet, so no request is sent; the running spinner
        // is finished and a load-more's page is stepped back.
        if (listBlockId == 0) {
            if (this.page != 1) {
                this.page--;
                smartRefreshLayout.finishLoadMore();
            } else {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }
        // The request carries page and size; for example, the second load-more after a refresh
        // sends page 3 and size 10.
        Map<String, Object> map = new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        mPresenter.getPartyGalleryBlocksList(listBlockId,map);
    }

    public void getHorizontalBlockData() {
        if (horizontalBlockId == 0) {
            partyImageGalleryHorizontalLl.setVisibility(View.GONE);
            return;
        }
        // The banner always asks for page 1, so it shows at most size entries (10) and never
        // pages.
        Map<String, Object> map = new HashMap<>();
        map.put("page",1);
        map.put("size",size);
        mPresenter.getPartyGalleryBlocksBanner(horizontalBlockId,map);
    }

    @Override
    public void getPartyGalleryDetails(PartyGalleryDetailsBean partyGalleryDetailsBean) {
        if (partyGalleryDetailsBean != null ) {
            if (partyGalleryDetailsBean.getBlocks()!=null && !partyGalleryDetailsBean.getBlocks().isEmpty()){
                // Every block is checked, and if several share a style, the last one's id and name
                // win.
                for (int i = 0; i < partyGalleryDetailsBean.getBlocks().size(); i++) {
                    if (partyGalleryDetailsBean.getBlocks().get(i).getStyle().equals("LIST")){
                        listBlockId = partyGalleryDetailsBean.getBlocks().get(i).getId();
                        String listBlockName = partyGalleryDetailsBean.getBlocks().get(i).getName();
                        partyImageGalleryName2.setText(listBlockName);
                    } else if (partyGalleryDetailsBean.getBlocks().get(i).getStyle().equals("BANNER")){
                        horizontalBlockId = partyGalleryDetailsBean.getBlocks().get(i).getId();
                        String blockName = partyGalleryDetailsBean.getBlocks().get(i).getName();
                        partyImageGalleryName1.setText(blockName);
                    }
                }
            }
            // Called even when no LIST or BANNER block was found; both loaders then send no
            // request, and the banner row is hidden.
            getListData(1); 
            getHorizontalBlockData();
        }
    }

    @Override
    public void getPartyGalleryBlocksBanner(PartyGalleryBlocksBean data) {
        // An empty or missing reply keeps the previous entries in horList but hides the whole row
        // below.
        if (data.getData()!=null&&!data.getData().isEmpty()) {
            horList.clear();
            horList.addAll(data.getData());
            horizontalAdapter.notifyDataSetChanged();
        }
        partyImageGalleryHorizontalLl.setVisibility(data.getData() == null || data.getData().isEmpty()?View.GONE:View.VISIBLE);
    }

    @Override
    public void getPartyGalleryBlocksList(PartyGalleryBlocksBean data) {
        if (data.getData() != null && !data.getData().isEmpty()) {
            // Example: ids 5, 5, 7 give "5,", then skip the repeat, then "5,7" for the last entry.
            // The ids go to the presenter together with the block reply, and the answer arrives in
            // getContentListMulit.
            String contentId = "";
            for (int i = 0; i < data.getData().size(); i++) {
                long cms_content_id = data.getData().get(i).getCms_content_id();
                // The duplicate check looks for the id between commas in the joined string, so
                // only a whole earlier id counts as already present.
                if (!("," + contentId + ",").contains("," + cms_content_id + ",")) {
                    if (i == data.getData().size() - 1) {
                        contentId += cms_content_id;
                    } else {
                        contentId += cms_content_id + ",";
                    }
                }
            }
            mPresenter.getContentListMulit(contentId, data);
        }else {
            // An empty load-more page marks the end, so the footer stops offering more; an empty
            // first page just ends the refresh.
            if (page!=1) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                smartRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void getContentListMulit(PartyGalleryBlocksBean data) {
        // Page 1 replaces the list and clears the no-more flag left by an earlier empty load-more;
        // later pages are appended.
        if (page == 1) {
            verList.clear();
            verList.addAll(data.getData());
            listAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setNoMoreData(false);
        }else {
            verList.addAll(data.getData());
            listAdapter.notifyDataSetChanged();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onError(ApiException ex) {
        // Errors end whichever spinner matches the current page; a failed load-more rolls page
        // back, so the next load-more asks for the same page again.
        if (page!=1) {
            page--;
            smartRefreshLayout.finishLoadMore();
        }else {
            smartRefreshLayout.finishRefresh();
        }
    }
    // topOrBottom: the top edge must be exactly in view; otherwise it must not be scrolled above it
    public static boolean isVisibleLocal(View view, boolean topOrBottom) {
        // getLocalVisibleRect fills rect with the visible part in the view's own coordinates, so
        // top stays 0 unless the top edge is scrolled off.
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        if (topOrBottom) {
            return rect.top == 0 ? true : false;
        } else {
            return rect.top < 0 ? false : true;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching listAdapter once the fragment is destroyed.
        if (galleryDisposable!=null) {
            galleryDisposable.dispose();
        }
    }
}
