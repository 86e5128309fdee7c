/*
 * Shows a list of audio and live items, either for a CMS column or for a fixed set of content ids,
 * and starts playback when an item is tapped. In column mode getData asks the presenter for pages
 * of 15, and the refresh and load-more gestures move the page counter. In special mode paging is
 * off and one request fetches the given ids. Each reply is turned into list beans, the item now
 * playing is marked, and the audio and live ids are collected for getComponents, whose reply fills
 * in durations, introductions and stream URLs. A bus subscription keeps the selected row in step
 * with the player's close and check broadcasts.
 */
package com.norrenia.cms.audio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.audio.adapter.AudioInfoListAdapter;
import com.norrenia.cms.audio.contract.AudioInfoListContract;
import com.norrenia.cms.audio.entity.AudioInfoListDetailBean;
import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.cms.audio.presenter.AudioInfoListPresenter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the view side of its presenter. Requests go out through mPresenter, and replies come
 * back through getColumnListDetails, getContentsDeatails, getComponentsDeatails and onError.
 */
public class AudioInfoListFragment extends BaseMvpFragment<AudioInfoListPresenter> implements AudioInfoListContract.View{

    @BindView(R2.id.audio_info_list)
    RecyclerView audioInfoList;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private AudioInfoListAdapter infoListAdapter;
    /**
     * Column whose pages are requested in column mode; it is read from the arguments.
     */
    private String columnId;
    /**
     * True when the list shows a fixed set of content ids rather than a paged column; it turns off
     * both pull gestures.
     */
    private boolean isSpecial;
    /**
     * Content ids fetched in special mode; when this is null or empty, nothing is requested.
     */
    private long[] content_ids;
    /**
     * Subscription to the bus broadcasts, kept so that onDestroy can dispose it.
     */
    private Disposable closeDisposable;
    /**
     * 1-based page of the column now being loaded. Refresh resets it, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent with every column request.
     */
    private int size = 15;

    /**
     * Rows shown by the adapter. Every change to it is followed by notifyDataSetChanged, and its
     * indexes are the adapter positions the click handler receives.
     */
    private List<AudioInfoListDetailBean> infoList = new ArrayList<>();

    /**
     * Puts the three values into the argument bundle under the keys onViewCreated reads back, so
     * they survive the fragment being recreated.
     */
    public static AudioInfoListFragment newInstance(String columnId,boolean isSpecial,long[] content_ids){
        Bundle args = new Bundle();
        args.putBoolean("isSpecial",isSpecial);
        args.putString("columnId",columnId);
        args.putLongArray("content_ids",content_ids);
        AudioInfoListFragment fragment = new AudioInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_info_list;
    }

    @Override
    protected AudioInfoListPresenter getPresenter() {
        return new AudioInfoListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initData, because it branches on isSpecial and
        // content_ids. With no bundle the fields stay false and null, so the fragment runs in
        // column mode with a null column id.
        Bundle bundle = getArguments();
        if (bundle != null){
            columnId = bundle.getString("columnId");
            isSpecial = bundle.getBoolean("isSpecial");
            content_ids = bundle.getLongArray("content_ids");
        }

        // initData creates infoListAdapter, which the bus handler set up by setAction calls on
        // each matching broadcast.
        initData();
        setAction();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Handles Intents posted on the bus, on the main thread. The close action clears every
     * selection. The check action selects exactly the rows whose content id equals the id the home
     * router reports as playing, so several rows are selected if they share that id.
     */
    public void setAction(){
        closeDisposable = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if(intent != null && TextUtils.equals("com.norrenia.lscms.app.util.ACTION_AUDIO_CLOSE",intent.getAction())){
                        for (int i = 0; i < infoList.size(); i++) {
                            infoList.get(i).setSelect(false);
                        }
                        infoListAdapter.notifyDataSetChanged();
                    }else if(intent != null && TextUtils.equals("com.norrenia.lscms.app.util.ACTION_AUDIO_CHECK",intent.getAction())){
                        for (int i = 0; i < infoList.size(); i++) {
                            if(infoList.get(i).getId() == RouteCenter.homeRouter().getAudioPlayingId()){
                                infoList.get(i).setSelect(true);
                            }else {
                                infoList.get(i).setSelect(false);
                            }

                        }
                        infoListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sets up the gestures, the list and the click handler, then makes the first load: the joined
     * content ids in special mode, or page 1 of the column otherwise.
     */
    public void initData(){

        if (isSpecial){
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 1, so getColumnListDetails replaces the list
                // instead of appending to it.
                page = 1;
                getData();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request is made; onError moves it back if the
                // request fails.
                page++;
                getData();
            }
        });

        audioInfoList.setLayoutManager(new LinearLayoutManager(getContext()));
        infoListAdapter = new AudioInfoListAdapter(R.layout.item_audio_info_list, infoList);
        audioInfoList.setAdapter(infoListAdapter);
        audioInfoList.setNestedScrollingEnabled(false);

        infoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap on the row that is already selected does nothing. Otherwise the selection
                // moves to the tapped row and the whole list is handed to the player as a queue.
                if (!infoList.get(position).isSelect()) {
                    for (int i = 0; i < infoList.size(); i++) {

                        infoList.get(i).setSelect(false);
                    }

                    infoList.get(position).setSelect(true);
                    infoListAdapter.notifyDataSetChanged();

                    // Builds one FloatViewEntity per row, in list order, so the player receives
                    // every row and not just the tapped one.
                    List<FloatViewEntity> entities = new ArrayList<>();

                    for (int i = 0; i < infoList.size(); i++) {
                        FloatViewEntity entity = new FloatViewEntity();
                        entity.setTitle(infoList.get(i).getName());
                        entity.setAudioUrl(infoList.get(i).getAudioUrl());
                        entity.setDuration(infoList.get(i).getDuration());
                        entity.setThumbUrl(infoList.get(i).getPic());
                        entity.setDesc(infoList.get(i).getDes());
                        entity.setType(infoList.get(i).getType());
                        entity.setId(infoList.get(i).getId());

                        // An audio row with a URL keeps its audio URL and is marked not live. A
                        // live row with a live URL has that URL put in the audio URL slot and is
                        // marked live. A row that matches neither keeps its audio URL, and its
                        // live flag is not set here.
                        if ((infoList.get(i).getType().equals("audio") && !TextUtils.isEmpty(infoList.get(i).getAudioUrl()) )){
                            entity.setLive(false);
                        }else if( (infoList.get(i).getType().equals("live") && !TextUtils.isEmpty(infoList.get(i).getLiveUrl())) ){
                            entity.setAudioUrl(infoList.get(i).getLiveUrl());
                            entity.setLive(true);
                        }
                        entities.add(entity);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("entities", (Serializable) entities);
                    // audioId is the tapped row's content id, the same id that is compared with
                    // getAudioPlayingId elsewhere.
                    intent.putExtra("audioId",infoList.get(position).getId());
                    RouteCenter.homeRouter().showInnerRadioView(intent);

                }
            }
        });

        if (isSpecial){
            if (content_ids != null && content_ids.length > 0){
                // Joins the ids with commas, putting a comma before every id except the first; for
                // example, {5, 9, 12} gives "5,9,12".
                String ids = "";
                for (int i = 0; i < content_ids.length; i++) {
                    if (ids.equals("")){
                        ids = ids + content_ids[i];
                    }else {
                        ids = ids +","+ content_ids[i];
                    }
                }

                // Special mode makes one request with no paging, and the reply arrives in
                // getContentsDeatails.
                mPresenter.getContentsDeatails(ids);
            }
        }else {
            getData();
        }

    }

    /**
     * Requests the current page of the column, with page and size in the query map. The reply
     * arrives in getColumnListDetails or onError.
     */
    public void getData(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("size",size);
        mPresenter.getColumnListDetails(columnId,map);
    }

    @Override
    public void getColumnListDetails(CmsListBaseBean data) {
        if (data != null && data.getData() != null && !data.getData().isEmpty()){

            List<AudioInfoListDetailBean> details = new ArrayList<>();
            List<Long> ids = new ArrayList<>();
            List<Long> liveIds = new ArrayList<>();

            for (int i = 0; i < data.getData().size(); i++) {
                AudioInfoListDetailBean bean = new AudioInfoListDetailBean();
                bean.setId(data.getData().get(i).getId());
                bean.setName(data.getData().get(i).getTitle());
                bean.setType(data.getData().get(i).getType());

                // The cover is the first thumbnail URL, or the empty string when there are no
                // thumbnails.
                String cover = "";
                if (data.getData().get(i).getThumbnail_urls() != null && !data.getData().get(i).getThumbnail_urls().isEmpty()){
                    cover = data.getData().get(i).getThumbnail_urls().get(0);
                }

                bean.setPic(cover);
                bean.setDes(data.getData().get(i).getSummary());


                // Rows whose content id matches the id now playing start out selected, so a reload
                // keeps the playing mark.
                if (data.getData().get(i).getId() == RouteCenter.homeRouter().getAudioPlayingId()){
                    bean.setSelect(true);
                }else {
                    bean.setSelect(false);
                }

                // For audio entries, audio_id becomes the row's audio id and is added to ids; for
                // live entries, live_id becomes the live id and is added to liveIds. Entries of
                // other types, or without the field, get neither id and are left out of the
                // component request.
                if (data.getData().get(i).getType().equals("audio")){
                    HashMap<String,Object> idHashMap = data.getData().get(i).getFieldsMap();
                    if (idHashMap != null && idHashMap.size() > 0){
                        String idStr = "";
                        if (idHashMap.get("audio_id") != null){
                            // JSON numbers arrive as Double; BigDecimal.toPlainString avoids
                            // exponent notation, e.g. 1.2345678E7 becomes "12345678", which
                            // Long.parseLong accepts. If the key is absent, idStr stays "" and
                            // the item gets no audio id.
                            BigDecimal bigDecimal = new BigDecimal(((Double) idHashMap.get("audio_id")).doubleValue());
                            idStr = bigDecimal.toPlainString();
                        }
                        if (!TextUtils.isEmpty(idStr)){
                            long id = Long.parseLong(idStr);
                            ids.add(id);
                            bean.setAudioId(id);
                        }
                    }
                }else if (data.getData().get(i).getType().equals("live")){
                    HashMap<String,Object> idHashMap = data.getData().get(i).getFieldsMap();
                    if (idHashMap != null && idHashMap.size() > 0){
                        String idStr = "";
                        if (idHashMap.get("live_id") != null){
                            BigDecimal bigDecimal = new BigDecimal(((Double) idHashMap.get("live_id")).doubleValue());
                            idStr = bigDecimal.toPlainString();
                        }
                        if (!TextUtils.isEmpty(idStr)){
                            long id = Long.parseLong(idStr);
                            liveIds.add(id);
                            bean.setLiveId(id);
                        }
                    }
                }


                details.add(bean);
            }

            if (page == 1){
                infoList.clear();
                infoList.addAll(details);
                infoListAdapter.notifyDataSetChanged();

                smartRefreshLayout.finishRefresh();
                // resetNoMoreData turns load-more back on after an earlier empty page had set the
                // no-more-data state.
                smartRefreshLayout.resetNoMoreData();
            }else {
                infoList.addAll(details);
                infoListAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }


            // Component details are requested only when at least one audio or live id was found.
            // They are matched back by those ids across the whole list, so rows from earlier pages
            // with the same id are updated too.
            if(!ids.isEmpty() || !liveIds.isEmpty()){
                getComponents(ids, liveIds);
            }
        }else {
            if (page == 1){
                smartRefreshLayout.finishRefresh();
            }else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getContentsDeatails(List<ContentCmsInfoEntry> data) {
        if (data != null && !data.isEmpty()){
            List<AudioInfoListDetailBean> details = new ArrayList<>();
            List<Long> ids = new ArrayList<>();
            List<Long> liveIds = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                AudioInfoListDetailBean bean = new AudioInfoListDetailBean();
                bean.setId(data.get(i).getId());
                bean.setName(data.get(i).getTitle());
                bean.setType(data.get(i).getType());

                String cover = "";
                if (data.get(i).getThumbnail_urls() != null && !data.get(i).getThumbnail_urls().isEmpty()){
                    cover = data.get(i).getThumbnail_urls().get(0);
                }

                bean.setPic(cover);
                bean.setDes(data.get(i).getSummary());


                if (data.get(i).getId() == RouteCenter.homeRouter().getAudioPlayingId()){
                    bean.setSelect(true);
                }else {
                    bean.setSelect(false);
                }

                if (data.get(i).getType().equals("audio")){
                    HashMap<String,Object> idHashMap = data.get(i).getFieldsMap();
                    if (idHashMap != null && idHashMap.size() > 0){
                        String idStr = "";
                        if (idHashMap.get("audio_id") != null){
                            BigDecimal bigDecimal = new BigDecimal(((Double) idHashMap.get("audio_id")).doubleValue());
                            idStr = bigDecimal.toPlainString();
                        }
                        if (!TextUtils.isEmpty(idStr)){
                            long id = Long.parseLong(idStr);
                            ids.add(id);
                            bean.setAudioId(id);
                        }
                    }
                }else if (data.get(i).getType().equals("live")){
                    HashMap<String,Object> idHashMap = data.get(i).getFieldsMap();
                    if (idHashMap != null && idHashMap.size() > 0){
                        String idStr = "";
                        if (idHashMap.get("live_id") != null){
                            BigDecimal bigDecimal = new BigDecimal(((Double) idHashMap.get("live_id")).doubleValue());
                            idStr = bigDecimal.toPlainString();
                        }
                        if (!TextUtils.isEmpty(idStr)){
                            long id = Long.parseLong(idStr);
                            liveIds.add(id);
                            bean.setLiveId(id);
                        }
                    }
                }

                details.add(bean);
            }

            infoList.clear();
            infoList.addAll(details);
            infoListAdapter.notifyDataSetChanged();
            if(!ids.isEmpty() || !liveIds.isEmpty()){
                getComponents(ids, liveIds);
            }
        }
    }


    /**
     * Builds the JSON body for the component request: an "audios" array of audio ids and a "lives"
     * array of live ids, each present only when its list is non-empty. For example, ids [7, 8]
     * with no live ids give {"audios":[7,8]}. Any exception while building is printed, and no
     * request is sent.
     */
    public void getComponents(List<Long> ids,List<Long> liveId){

        try {
            JSONArray idSonArray = null;
            if (ids != null && !ids.isEmpty()){
                idSonArray = new JSONArray();
                for (int i = 0; i < ids.size(); i++) {
                    idSonArray.put(ids.get(i));
                }
            }

            JSONArray liveIdSonArray = null;
            if (liveId != null && !liveId.isEmpty()){
                liveIdSonArray = new JSONArray();
                for (int i = 0; i < liveId.size(); i++) {
                    liveIdSonArray.put(liveId.get(i));
                }
            }

            JSONObject jsonObject = new JSONObject();

            if (idSonArray != null){
                jsonObject.put("audios",idSonArray);
            }

            if (liveIdSonArray != null){
                jsonObject.put("lives",liveIdSonArray);
            }

            // The body is sent as application/json, and the reply comes back in
            // getComponentsDeatails.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            mPresenter.getComponentsDeatails(requestBody);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void getComponentsDeatails(ComponentsBaseBean bean) {
        if (bean != null){
            if (bean.getAudios() != null && !bean.getAudios().isEmpty()){
                for (int i = 0; i < bean.getAudios().size(); i++) {
                    for (int j = 0; j < infoList.size(); j++) {
                        if (bean.getAudios().get(i).getId() == infoList.get(j).getAudioId()){
                            infoList.get(j).setIntroduction(bean.getAudios().get(i).getIntroduction());
                            infoList.get(j).setDuration(bean.getAudios().get(i).getDuration());
                            // Takes the first version named MP3, and until one is found each
                            // version's URL overwrites the previous one. For versions [AAC, MP3]
                            // the MP3 URL wins and the loop stops; for [AAC, OGG] the OGG URL is
                            // kept. With no versions, the audio URL is left unchanged.
                            for (int k = 0; k < bean.getAudios().get(i).getVersions().size(); k++) {
                                if (bean.getAudios().get(i).getVersions().get(k).getName().equals("MP3")){

                                    infoList.get(j).setAudioUrl(bean.getAudios().get(i).getVersions().get(k).getUrl());

                                    break;
                                }else {
                                    //防止没有MP3，获取默认的Versions
                                    infoList.get(j).setAudioUrl(bean.getAudios().get(i).getVersions().get(k).getUrl());
                                }
                            }
                        }
                    }
                }
            }

            if (bean.getLives() != null && !bean.getLives().isEmpty()){
                for (int i = 0; i < bean.getLives().size(); i++) {
                    for (int j = 0; j < infoList.size(); j++) {
                        if (bean.getLives().get(i).getId() == infoList.get(j).getLiveId()){
                            infoList.get(j).setIntroduction(bean.getLives().get(i).getIntroduction());
                            // Picks the live URL in this order: m3u8 if it is non-empty, then flv
                            // if it is non-empty, and otherwise rtmp.
                            if (!TextUtils.isEmpty(bean.getLives().get(i).getM3u8_url())){
                                infoList.get(j).setLiveUrl(bean.getLives().get(i).getM3u8_url());
                            }else if ((!TextUtils.isEmpty(bean.getLives().get(i).getFlv_url()))){
                                infoList.get(j).setLiveUrl(bean.getLives().get(i).getFlv_url());
                            }else {
                                infoList.get(j).setLiveUrl(bean.getLives().get(i).getRtmp_url());
                            }
                            break;
                        }
                    }
                }
            }
            infoListAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onError(ApiException e) {
        // Ends whichever spinner the current page started. A failed load-more rolls the page
        // counter back, so the next load-more retries that same page.
        if (page == 1){
            // Special mode never changes page, so every error in that mode ends up here.
            smartRefreshLayout.finishRefresh();
        }else {
            // For example, a load-more that raised page from 2 to 3 and then failed brings it back
            // to 2, and the list still holds two pages.
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus handler from touching infoListAdapter once the fragment is
        // destroyed.
        if(closeDisposable != null) closeDisposable.dispose();
    }
}
