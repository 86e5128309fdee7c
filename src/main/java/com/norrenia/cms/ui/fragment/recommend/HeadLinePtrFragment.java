/*
 * Shows a pull-to-refresh list of content entries for one column, topped by a header with an image
 * slider and a flipping notice strip. A refresh starts automatically when the view is created, or
 * when the user pulls, and calls getMultiData. That method fetches the column and its enabled
 * extra columns in a single request, then passes each array it asked for to the banner, notice,
 * dynamic, rmsp and rmzt setters before filling the list. Further pages come from
 * HeadlineListManager, started by load-more or by the scroll listener's preload, with the shared
 * offset field as the page number. After each batch of rows, ads for the matching 20-row range are
 * inserted at their keyed positions, shifted by embed. Video playback uses a player owned by the
 * hosting activity, which this fragment stops and detaches.
 */
package com.norrenia.cms.ui.fragment.recommend;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.ComponentsDataApi;
import com.norrenia.cms.business.details.ComponentsDataContral;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.cms.ui.adapter.list.ListViewAdapter;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.cms.ui.fragment.emergency.EmergencyListFragment;
import com.norrenia.cms.ui.fragment.homepage.ImportNewsFragment;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.BaseBanner;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HeadLinePtrFragment extends BasePullRefreshFragment {
    protected RecyclerView list;
    private RecommendAdapter adapter;
    private HeadlineListManager dataRequester;
    /**
     * True when a slider column id other than 0 and -1 was passed in; it gates the banner setup,
     * the slider's part of the request and the parsing of its array.
     */
    private boolean mBshowViewPager = false;
    /**
     * Page number for the main list, reset to 1 on each refresh; load-more and the scroll preload
     * both increment it before requesting, and getAdData derives the ad range from it.
     */
    private int offset = 1;
    boolean isScrollbean = false;
    /**
     * Set when the scroll preload starts a page and cleared on both outcomes of the dataRequester
     * callback, so only one preload runs at a time.
     */
    private boolean isPreloading = false;


    Context _Context;
    Animation shakeIn = null;
    Animation shakeOut = null;
    String columnCode;
    long mCLoumnType = -1;
    long mSliderId = -1;
    /**
     * 0 or -1 means no dynamic column; any other value turns on _ishowQucikentry in onViewCreated.
     */
    long dynamicId = 0;
    boolean isUserVisible = false;
    private boolean _ishowQucikentry = false;
    private static final String TAG = "HeadLineFragment";
    //全局使用
    protected NewsDetailHelper newsDatailHelper;
    /**
     * Taken from newsDatailHelper in onViewCreated and used for the ad requests.
     */
    ContentCmsApi _contentCmsApi;
    private static final int SLIDER_PAGE_MAX_NUMBER = 5;
    boolean isCreated = false;

    private Map<Integer, AdsEntry> adRowMap = new HashMap<>();
    private int adMapSize = 0;
    /**
     * Offset added to every ad position in createRowAdware; reset to 0 at each refresh and raised
     * by one when getLooperImageData shows the slider.
     */
    private int embed = 0;
    /**
     * Buffers filled by getMultiData from one response; getObjectData clears and returns the same
     * list it is given, so the sections keep these instances across refreshes.
     */
    ArrayList<ContentCmsEntry> listData = new ArrayList<>();
    ArrayList<ContentCmsEntry> dynamicData = new ArrayList<>();
    ArrayList<ContentCmsEntry> sliderData = new ArrayList<>();
    ArrayList<ContentCmsEntry> rmspData = new ArrayList<>();
    ArrayList<ContentCmsEntry> rmztData = new ArrayList<>();
    ArrayList<ContentCmsEntry> noticeData = new ArrayList<>();
    private ColumnCmsEntry sliderClm;
    private ColumnCmsEntry dynamicClm;

    //头条栏目
    private LinearLayout touTiaoNewsContainer;
    private ImageView imageEmergency;
    private ViewFlipper flipperText;

    /**
     * Slide limit, starting at 5 and replaced by the slider column's number field when that can be
     * read; getLooperImageData trims the slides to it.
     */
    private int sliderCount = 5;
    private static final int defaultIndex = 0;
    /**
     * Slides currently in the banner; this is the same list object as sliderData, so trimming it
     * trims sliderData too, and banner clicks index into it.
     */
    private ArrayList<ContentCmsEntry> looperDataList;
    //背景图
    private View topBannerContainer;
    private SimpleImageBanner topBanner;
    private Disposable tabItemSubscription;
    /**
     * Turns an entry into a slide using its poster URL or, when that is empty, its first thumbnail
     * URL; with neither, imgUrl stays null or empty.
     */
    private BannerDataHelper bannerDataHelper = new BannerDataHelper<ContentCmsEntry>() {
        @Override
        public BannerItem changeToBannerItem(ContentCmsEntry entity) {
            BannerItem bannerItem = new BannerItem();
            String entryImageurl = entity.getPoster_url();
            if( entryImageurl==null||TextUtils.isEmpty(entryImageurl) )
            {
                if( entity.getThumbnail_urls() != null && entity.getThumbnail_urls().size() > 0 )
                {
                    entryImageurl = entity.getThumbnail_urls().get( 0 );
                }
            }
            bannerItem.imgUrl = entryImageurl;
            bannerItem.title = entity.getTitle();
            return bannerItem;
        }
    };

    /**
     * True only for the home news column, matched in onViewCreated; it enables the notice, rmsp
     * and rmzt parts of the refresh.
     */
    private boolean showReVideoFlag;//推荐视频的内容
    private int visibleCount;


    /**
     * Stores the ids under the keys onViewCreated reads back; a sliderId or dynamicId of 0 or -1
     * turns that section off.
     */
    public static HeadLinePtrFragment newInstance(long columnId, String machine_name,long sliderId,long dynamicId) {

        Bundle bundle = new Bundle();
        bundle.putLong("id", columnId);
        bundle.putString("type", machine_name);
        bundle.putLong("slideId", sliderId);
        bundle.putLong("dynamicId", dynamicId);
        HeadLinePtrFragment fragment = new HeadLinePtrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built here so onViewCreated can take its ContentCmsApi; isCreated lets
        // setUserVisibleHint ignore calls that arrive before this point.
        newsDatailHelper = new NewsDetailHelper( getContext() );
        isCreated = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabItemSubscription != null) {
            tabItemSubscription.dispose();
        }

        // The player belongs to the hosting activity; it is destroyed here only when that activity
        // is an AbsVideoScreenSwitchActivity.
        if (getVideoPlyer() != null) {
            getVideoPlyer().onDestroy();
        }

    }

    @Override
    public View getPullRefreshContentView() {
        // Builds the list this fragment owns; list must be assigned before
        // setRecyclerViewScrolllistener runs, because that method attaches the listener to it.
        list = new RecyclerView(getActivity());
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        setRecyclerViewScrolllistener();
        return list;
    }

    /**
     * Distance in rows from the end of the list at which proLoadListData starts the next page.
     */
    public static final int PRELOAD_ITEM_OFFSET_NUM = 6;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCLoumnType = bundle.getLong("id");
            columnCode = bundle.getString("type");
            mSliderId = bundle.getLong("slideId");
            dynamicId = bundle.getLong("dynamicId",0);
            // A slider id of -1 or 0 means there is no slider, so the banner stays off.
            if( mSliderId != -1&&mSliderId != 0 )
            {
                mBshowViewPager = true;
            }

            // Only the home news column gets the notice strip and the recommended video and topic
            // sections.
            if( ColumnBasicListManager.getInstance().getHomeNewsId()==mCLoumnType)
            {
                showReVideoFlag = true;

            }

            if( dynamicId!=0&&dynamicId!=-1)
            {
                _ishowQucikentry = true;
            }
        }

        _Context = getActivity();
        _contentCmsApi = newsDatailHelper.getmContentCmsApi();
        shakeIn = AnimationUtils.loadAnimation( getActivity(), R.anim.head_view_top_in );
        shakeOut = AnimationUtils.loadAnimation( getActivity(), R.anim.head_view_top_out );

        dataRequester = new HeadlineListManager(getActivity(), "1", mCLoumnType, columnCode);
        // Load-more callback: both outcomes clear isPreloading so the scroll preload can run
        // again, and a success replaces the rows unless isAppend is set.
        dataRequester.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
            @Override
            public void onSuccess(boolean isAppend, ArrayList<ContentCmsEntry> data) {
                isPreloading = false;
                onRefreshComplete();
                setListData(data, !isAppend);
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                isPreloading = false;
                onRefreshComplete();
                // Passes whether the adapter currently holds no rows.
                onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
            }
        });
        adapter = new RecommendAdapter();
        list.setAdapter(adapter);
        // The header holds the notice strip and the slider; its views are looked up once here and
        // filled in by each refresh.
        View topView = LayoutInflater.from(getActivity()).inflate(R.layout.banner_recommend_layout, null);
        adapter.addHeaderView(topView);
        touTiaoNewsContainer = topView.findViewById(R.id.emergency_container);
        imageEmergency = topView.findViewById(R.id.image_emergency);
        flipperText = topView.findViewById(R.id.flipper_text);
        topBannerContainer = topView.findViewById(R.id.banner_container);
        topBanner = topView.findViewById(R.id.simple_img_banner);
        setBanner();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goDetail((ContentCmsEntry) adapter.getItem(position));
            }
        });

        // At first creation sliderData is still empty and sliderClm unset, so this call only hides
        // the banner container until a refresh fills it.
        if (mBshowViewPager&& sliderData!=null) {
            getLooperImageData(sliderClm,sliderData);
        }
        // The first page loads by itself (a column page or tab has no parent that refreshes it).
        refreshLayout.autoRefresh(true, true);
    }

    public void getMultiData()
    {
        // Empties the section buffers and resets embed, so each refresh starts with no slider
        // offset for ads.
        if(listData!=null)
        {
            listData.clear();
        }
        if(dynamicData!=null)
        {
            dynamicData.clear();
        }

        if(sliderData!=null)
        {
            sliderData.clear();
        }

        if( rmspData!=null )
        {
            rmspData.clear();
        }

        if( rmztData!=null )
        {
            rmztData.clear();
        }

        if( noticeData!=null )
        {
            noticeData.clear();
        }
        embed = 0;
        ComponentsDataApi componentsDataApi = new ComponentsDataApi( getContext() );

        sliderClm = ColumnBasicListManager.getInstance().findEntryById(mSliderId);
        dynamicClm = ColumnBasicListManager.getInstance().findEntryById(dynamicId);

        // Ids and columns for the notice (ttzx), rmsp and rmzt sections, looked up by machine
        // name; an id of 0 leaves that section out of the request.
        long rmspId = ColumnBasicListManager.getInstance().getColumnId( "rmsp" );
        long rmztId = ColumnBasicListManager.getInstance().getColumnId( "rmzt" );
        long finalNoticeId = ColumnBasicListManager.getInstance().getColumnId( "ttzx" );

        ColumnCmsEntry rmspColumn = ColumnBasicListManager.getInstance().findColumnByMachine( "rmsp" );
        ColumnCmsEntry rmztColumn = ColumnBasicListManager.getInstance().findColumnByMachine( "rmzt" );
        ColumnCmsEntry noticeColumn = ColumnBasicListManager.getInstance().findColumnByMachine( "ttzx" );
        // The request is a comma-separated list of id-count pairs. The main column always asks for
        // 20; each other column uses its number, falling back to 5, or 100 for the dynamic column,
        // when that is 0. For a main id 12 and a slider 34 whose number is 0, this gives
        // 12-20,34-5.
        StringBuilder columnBuilder = new StringBuilder();
        columnBuilder.append( mCLoumnType ).append( "-" ).append( 20 );

        if( mBshowViewPager&&mSliderId!=0)
        {
            columnBuilder.append( "," ).append( mSliderId ).append( "-" ).append( (sliderClm==null||sliderClm.getNumber()==0)?5:sliderClm.getNumber() );
        }
        if( _ishowQucikentry&&dynamicId!=0 )
        {
            columnBuilder.append( "," ).append( dynamicId ).append( "-" ).append( (dynamicClm==null||dynamicClm.getNumber()==0)?100:dynamicClm.getNumber() );
        }

        if( showReVideoFlag&&finalNoticeId!=0 )
        {
            columnBuilder.append( "," ).append( finalNoticeId ).append( "-" ).append( noticeColumn.getNumber()==0?5:noticeColumn.getNumber() );
        }
        if( showReVideoFlag&&rmspId!=0 )
        {
            columnBuilder.append( "," ).append( rmspId ).append( "-" ).append( rmspColumn.getNumber()==0?5:rmspColumn.getNumber() );
        }
        if( showReVideoFlag&&rmztId!=0 )
        {
            columnBuilder.append( "," ).append( rmztId ).append( "-" ).append( rmztColumn.getNumber()==0?5:rmztColumn.getNumber() );
        }
        // One call fetches every requested column; the response holds one array per column id.
        componentsDataApi.getMultiPairsContentData(columnBuilder.toString(), new DataRequest.DataCallback<JSONObject>() {
            @Override
            public void onSuccess(boolean isRefresh, JSONObject data) {
                onRefreshComplete();
                if( data!=null )
                {
                    if( mCLoumnType!=0 )
                    {
                        // listJsonToBean gives a new list for the main column, replacing the
                        // cleared buffer.
                        listData = dataRequester.listJsonToBean(data,mCLoumnType);
                    }
                    if( mBshowViewPager&&mSliderId!=0)
                    {
                        // Each section reads its own array back by id, behind the same flag checks
                        // as in the request, so only columns that were asked for are parsed.
                        sliderData = getObjectData(data,mSliderId,sliderData);
                        if( sliderData!=null)
                        {
                            getLooperImageData(sliderClm,sliderData);
                        }
                    }
                    if( _ishowQucikentry&&dynamicId!=0 )
                    {
                        dynamicData = getObjectData(data,dynamicId,dynamicData);
                        if( dynamicData!=null )
                        {
                            setDynamicData(dynamicData);
                        }
                    }
                    if( showReVideoFlag&&finalNoticeId!=0 )
                    {
                        noticeData = getObjectData(data,finalNoticeId,noticeData);
                        if( noticeData!=null )
                        {
                            getToutiaoNewsData( noticeColumn,noticeData );

                        }
                    }
                    if( showReVideoFlag&&rmspId!=0 )
                    {
                        rmspData = getObjectData(data,rmspId,rmspData);
                        if( rmspData!=null )
                        {
                            setRmspData( rmspColumn ,rmspData);
                        }
                    }
                    if( showReVideoFlag&&rmztId!=0 )
                    {
                        rmztData = getObjectData(data,rmztId,rmztData);
                        if( rmztData!=null )
                        {
                            setRmztData( rmztColumn ,rmztData);
                        }
                    }
                    // The main list is set last so the sections above have set their
                    // positions first. isRefresh is passed as true, so the rows replace what
                    // the adapter held.
                    if( listData!=null )
                    {
                        setListData(listData,true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                onRefreshComplete();
            }
        });
    }

    /**
     * Looks up the array stored under the id's decimal text, so id 34 reads key "34", then clears
     * result and fills it with one Gson-parsed entry per element. It returns the list it was
     * given, empty when the key is missing; if an element fails, the exception is printed and the
     * entries added before it are returned.
     */
    public ArrayList<ContentCmsEntry> getObjectData(JSONObject data,long id, ArrayList<ContentCmsEntry> result)
    {
        try{

            result.clear();
            JSONArray sliderJSONArray = data.optJSONArray("" + id );
            if( sliderJSONArray==null||sliderJSONArray.length()==0){
                return result;
            }
            Gson gson = new Gson();
            for (int i = 0; i < sliderJSONArray.length(); i++)
            {
                JSONObject jo = (JSONObject) sliderJSONArray.get(i);
                ContentCmsEntry node = gson.fromJson(jo.toString(), ContentCmsEntry.class);
                result.add(node);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends data to the adapter, or replaces what it holds on a refresh, then hands the same data
     * to ComponentsDataContral and asks for ads for the current page.
     */
    public void setListData(List<ContentCmsEntry> data, boolean isRefresh)
    {
        // A null page is treated as empty, so a refresh with no data still clears the list and
        // requests ads.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (isRefresh) {
            // On refresh the adapter's list is emptied in place before the new rows are added.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData((ArrayList<ContentCmsEntry>) data);
        // The controller receives the same rows and the adapter after the rows are already in it.
        ComponentsDataContral controller = new ComponentsDataContral(context, data, adapter);
        controller.getData();
        getAdData();
    }

    public void getAdData() {
        // Ads are requested for rows (offset-1)*20 up to offset*20, so page 3 asks for 40 to 60.
        // Errors are ignored, which leaves the list unchanged when the ad request fails.
        _contentCmsApi.getListAdsEntry(mCLoumnType, (offset-1) * 20, offset * 20).subscribe(new Observer<Map<Integer, AdsEntry>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Map<Integer, AdsEntry> adsEntry) {
                createRowAdware(adsEntry);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    private void setBanner() {
        // Timing and click handling are set only when a slider column exists; a click whose
        // position falls outside looperDataList is ignored.
        if (mBshowViewPager) {
            topBanner.setDelay(5);
            topBanner.setPeriod(5);
            topBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    if (looperDataList != null && position >= 0 && position < looperDataList.size()) {
                        goDetail(looperDataList.get(position));
                    }
                }
            });
        }
    }
    /**
     * 创建一楼广告
     *
     * @param adsMap
     */
    protected void createRowAdware(Map<Integer, AdsEntry> adsMap) {
        // Nothing is inserted when the adapter has no rows or the map is null or empty.
        if (adapter == null || adapter.getData().size() == 0 || adsMap == null || adsMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, AdsEntry> entry : adsMap.entrySet()) {
            int position = entry.getKey();
            AdsEntry ads = entry.getValue();
            if (ads != null) {
                ContentCmsEntry zeroContentCmsEntry = newsDatailHelper.covertToContent(ads);
                // Each ad goes to its key plus embed, but only while that index is at most the
                // list size, where equal to the size means appending. With embed 1 and key 3 the
                // ad lands at index 4. Entries follow the map's iteration order, and each insert
                // moves later rows down by one.
                if (zeroContentCmsEntry != null && embed + position <= adapter.getData().size()) {
                    adapter.getData().add(embed + position, zeroContentCmsEntry);
                }
            }
            // The whole adapter is refreshed once for every map entry.
            adapter.notifyDataSetChanged();
        }
    }

    public void onRefrshPullDownData() {
        // Scrolls to the top and starts the same auto refresh as at creation, which resets offset
        // and reruns getMultiData.
        list.smoothScrollToPosition(0);
        if( refreshLayout!=null)
        {
            refreshLayout.autoRefresh(/*auto*/true, /*time*/true);//PtrFrameLayout 下拉刷新
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreate has run, visibility changes are not recorded.
        if( !isCreated )
        {
            return;
        }
        if (!isVisibleToUser)
        {
            isUserVisible = false;
        }
        else
        {
            isUserVisible = true;
        }
    }

    public void gotoAct(View convertView, ContentCmsEntry item) {
        // Only when a row view is given is its title greyed and the item recorded through
        // IGetPriseManager; navigation happens either way.
        if (convertView != null) {
            TextView title = (TextView) convertView.findViewById(R.id.news_list_item_title);
            if (title != null) {
                title.setTextColor(Color.parseColor("#ffadadad"));
            }
            //本地存储
            IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).
                    updateValuse(item.getId(), false, false, true);
        }
        //跳转
        goDetail(item);
    }

    public void goDetail(ContentCmsEntry item) {
        //跳转
        newsDatailHelper.goDetail(item );
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public VideoAdwarePlayView getVideoPlyer() {
        // Returns null for any host activity that is not an AbsVideoScreenSwitchActivity.
        if (context instanceof AbsVideoScreenSwitchActivity) {
            return ((AbsVideoScreenSwitchActivity) context).getVideoPlayer();
        }
        return null;
    }

    public void stopVideo() {
        // Stops and releases the shared player and detaches it from its row, then uses the
        // player's tag to restore that row's cover: overlay and thumbnail shown, play icon reset.
        // The tag must be a ListViewAdapter.Videoholder for the cast to succeed.
        if (getVideoPlyer() != null) {
            getVideoPlyer().stop();
            getVideoPlyer().release();
            removeVideoPlayer();
            if (getVideoPlyer().getTag() != null) {
                ListViewAdapter.Videoholder videoholder = (ListViewAdapter.Videoholder) getVideoPlyer().getTag();
                if (videoholder != null) {
                    videoholder.forgrondlay.setVisibility(View.VISIBLE);
                    if( videoholder.thumbnailImageView!=null )
                    {
                        videoholder.thumbnailImageView.setVisibility(View.VISIBLE);
                    }
                    if( videoholder.btnplay!=null )
                    {
                        videoholder.btnplay.setImageResource(R.drawable.icon_list_play);
                        videoholder.btnplay.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        // Runs whether or not a player exists, as onPause also does.
        ColumnBasicListManager.getInstance().openVolunes( getActivity() );
    }

    private void removeVideoPlayer() {
        if (getVideoPlyer() != null) {
            //remove from parent
            ViewGroup parentVideo = (ViewGroup) getVideoPlyer().getParent();
            if (parentVideo != null) {
                parentVideo.removeView(getVideoPlyer());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ColumnBasicListManager.getInstance().openVolunes( getActivity() );
    }

    public int getCurrentIndex() {
        // Returns the parent's selected index, or -1 when this fragment is not inside an
        // ImportNewsFragment.
        if (getParentFragment() != null && getParentFragment() instanceof ImportNewsFragment) {
            return ((ImportNewsFragment) getParentFragment()).getSelectIndex();
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: id" + columnCode);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh restarts paging at 1 before reloading every section.
        offset = 1;
        getMultiData();
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Advances the same page counter that the preload uses; the page arrives through the
        // dataRequester callback set in onViewCreated.
        offset++;
        dataRequester.start(true, false, offset);
    }

    private void getLooperImageData(ColumnCmsEntry mSliderClm,ArrayList<ContentCmsEntry> datas)
    {
        // The limit comes from the column's number field, which must be a Double; when it is
        // missing or of another type, the exception is printed and the previous limit stays.
        if( mSliderClm!=null )
        {
            try {
                sliderCount = ((Double)mSliderClm.getFields().get("number")).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A limit under 1 returns without touching the banner or embed.
        if( sliderCount<1)
        {
            return;
        }

        looperDataList = datas;
        if( looperDataList!=null&&looperDataList.size()>0&&topBanner!=null )
        {
            // Removes entries from the end until the size equals the limit, so 8 entries with a
            // limit of 5 lose the last 3. This edits the list passed in.
            if( looperDataList.size()>sliderCount )
            {
                int looperDataSize = looperDataList.size();
                while (true)
                {
                    if( looperDataSize>sliderCount)
                    {
                        looperDataList.remove(looperDataSize-1);
                        looperDataSize = looperDataList.size();
                    }
                    else
                    {
                        break;
                    }
                }
            }
            topBannerContainer.setVisibility(View.VISIBLE);
            topBanner.setSource(bannerDataHelper.getBannerItems(looperDataList)).startScroll();
            // A shown banner counts as one offset position for ad placement.
            embed++;
        }
        else
        {
            // With no slides, or no banner view, the container is hidden and embed is not raised.
            topBannerContainer.setVisibility(View.GONE);
        }
    }


    private void getToutiaoNewsData(ColumnCmsEntry emengyMsg, ArrayList<ContentCmsEntry> noticeData)
    {
        // Shows the container, loads its icon and wires a tap to open EmergencyListFragment for
        // the notice column, even when there are no items. The ticker is filled only while a
        // context and activity exist and the activity is not finishing.
        if( touTiaoNewsContainer!=null )
        {
            touTiaoNewsContainer.setVisibility(View.VISIBLE);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImageManager.getImageLoader().loadImage( imageEmergency,emengyMsg.getIcon_url() );
                }
            });
            touTiaoNewsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("columnId", emengyMsg.getId());
                    DefaultFragmentActivity.start( getActivity(), EmergencyListFragment.class.getName(), bundle );
                }
            });

            if (getContext() == null || getActivity() == null || getActivity().isFinishing() || noticeData == null || noticeData.isEmpty()) {
                return;
            }
            // Only entries with a non-empty column name go into the ticker, each shown by its
            // title.
            ArrayList<ContentCmsEntry> titles = new ArrayList<>();
            for (int i = 0; i < noticeData.size(); i++) {
                if (!TextUtils.isEmpty(noticeData.get(i).getColumn_name())) {
                    titles.add(noticeData.get(i));
                }
            }
            initFlipperText(titles);
        }
    }

    private void initFlipperText(ArrayList<ContentCmsEntry> titles) {
        // Stops and empties the flipper first, so each refresh rebuilds it instead of adding to
        // the old views.
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();
        for (ContentCmsEntry title : titles) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_flipper_text_double, null);
            TextView textView = view.findViewById(R.id.text_title);
                textView.setText(title.getTitle());
            flipperText.addView(view);
        }
        flipperText.setInAnimation(getActivity(), R.anim.notice_in);
        flipperText.setOutAnimation(getActivity(), R.anim.notice_out);
        flipperText.setAutoStart(true);
        // Each notice stays for 5000 ms before the next slides in.
        flipperText.setFlipInterval(5000);
        flipperText.startFlipping();
    }

    public void setRmspData(ColumnCmsEntry rmspColumn , List<ContentCmsEntry> data )
    {
        if( rmspColumn==null||data==null||data.isEmpty() )
        {
            return;
        }
        // A negative place in list becomes 0; the position and the rows are stored on the shared
        // ColumnBasicListManager instance, not in this fragment.
        int position = rmspColumn.getPlace_in_list();
        if( position<0 )
        {
            position = 0;
        }
        ColumnBasicListManager.getInstance().setShowPosition(position);
        ColumnBasicListManager.getInstance().setReommentVideo( data );
    }

    public void setRmztData(ColumnCmsEntry rmztColumn , List<ContentCmsEntry> data )
    {
        if( rmztColumn==null||data==null||data.isEmpty() )
        {
            return;
        }
        // Same clamp and storage as setRmspData, using the topic setters.
        int position = rmztColumn.getPlace_in_list();
        if( position<0 )
        {
            position = 0;
        }
        ColumnBasicListManager.getInstance().setShowReZhuangTiPosition(position);
        ColumnBasicListManager.getInstance().setRecommentZhuangTi( data );
    }

    public void setDynamicData( List<ContentCmsEntry> data )
    {
        // The position comes from the child column of the current root column whose id matches
        // dynamicId; with no match it stays 0.
        ColumnCmsEntry rootColumn = ColumnBasicListManager.getInstance().findColumnByMachine( columnCode );
        ColumnCmsEntry dynamicColumn = null;
        if( rootColumn!=null&&rootColumn.getDlist()!=null&&!rootColumn.getDlist().isEmpty() )
        {
            for( ColumnCmsEntry entry:rootColumn.getDlist() )
            {
                if( entry.getId()==dynamicId )
                {
                    dynamicColumn = entry;
                    break;
                }
            }
        }
        // Empty data returns before anything is stored.
        if( data==null||data.isEmpty() )
        {
            return;
        }
        int position = 0;
        if( dynamicColumn!=null )
        {
            position = dynamicColumn.getPlace_in_list();
            if( position<0 )
            {
                position = 0;
            }
        }

        ColumnBasicListManager.getInstance().setSynicPosition(position);

        ColumnBasicListManager.getInstance().setSynsicList( data );
    }

    public void setRecyclerViewScrolllistener() {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    linearLayoutManager.findFirstVisibleItemPosition();
                    // Only downward scrolls, and calls where dy is 0, check whether to preload.
                    if( dy>=0 )
                    {
                        proLoadListData( PRELOAD_ITEM_OFFSET_NUM );
                    }
                }
            }
        });
    }

    /**
     * Starts loading the next page once the last visible row is within maxCount of the end. With
     * 40 items and a maxCount of 6, this happens from position 34 on. While that page is still
     * loading, further calls do nothing.
     */
    void proLoadListData(int maxCount) {
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        // isPreloading is cleared in the dataRequester callback on success and on failure, which
        // lets the next preload start.
        if (!isPreloading && lm.findLastVisibleItemPosition() >= lm.getItemCount() - maxCount) {
            //提前加载
            isPreloading = true;
            offset++;
            dataRequester.start(true, false, offset);
            return;
        }
    }
}
