/*
 * Shows an audio channel's columns as a refreshable list and, when an item is tapped, opens the
 * inner radio view with the items of that row as a playlist. getData takes the columns matching
 * the fragment's key from ColumnBasicListManager and asks for all their contents in one
 * multi-column request. getMultiColumnListDetails then spreads the JSON reply back onto the rows
 * by column id. A tap rebuilds clickColumnList and detailBean, and getComponents posts the audio
 * and live ids. getComponentsDeatails then copies the returned stream URLs onto those beans and
 * hands the resulting FloatViewEntity list to the home router.
 */
package com.norrenia.cms.audio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.audio.adapter.AudioIndexAdapter;
import com.norrenia.cms.audio.contract.AudioIndexListContract;
import com.norrenia.cms.entity.AudioContent;
import com.norrenia.cms.audio.entity.AudioIndexListBean;
import com.norrenia.cms.audio.entity.AudioInfoListDetailBean;
import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.cms.audio.presenter.AudioIndexListPresenter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View half of AudioIndexListContract. The presenter made by getPresenter is reached as the
 * inherited mPresenter, and its results come back through the View methods below.
 */
public class AudioIndexFragment extends BaseMvpFragment<AudioIndexListPresenter> implements AudioIndexListContract.View {

    @BindView(R2.id.audio_index_recycler)
    RecyclerView audioIndexRecycler;
    /**
     * Channel code read from the arguments and passed to findColumnListByCodes; stays null when no
     * arguments were set.
     */
    private String key;
    /**
     * Rows shown by indexAdapter, one per column. The adapter is built on this same list object,
     * so the list is cleared and refilled in place, never replaced.
     */
    private List<AudioIndexListBean> list = new ArrayList<>();
    private AudioIndexAdapter indexAdapter;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Playlist for the latest tap, one bean per item of clickList in the same order. The click
     * listener fills it, and getComponentsDeatails completes it.
     */
    private ArrayList<AudioInfoListDetailBean> clickColumnList = new ArrayList<>();
    /**
     * Bean for the tapped item itself; its id is sent as the audioId extra next to the playlist.
     */
    private AudioInfoListDetailBean detailBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_index;
    }

    @Override
    protected AudioIndexListPresenter getPresenter() {
        return new AudioIndexListPresenter();
    }

    /**
     * Stores the channel key in the arguments bundle, so it survives fragment recreation and is
     * read back in onViewCreated.
     */
    public static AudioIndexFragment newInstance(String key) {
        Bundle arguments = new Bundle();
        arguments.putString("key", key);
        AudioIndexFragment audioIndexFragment = new AudioIndexFragment();
        audioIndexFragment.setArguments(arguments);
        return audioIndexFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // key must be read before initData, because initData calls getData, which looks columns up
        // by key.
        Bundle arguments = getArguments();
        if (arguments != null) {
            key = arguments.getString("key");
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    //下载频道中的栏目
    public void initData() {
        // Only pull-to-refresh is enabled; each refresh reloads every column through getData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        audioIndexRecycler.setLayoutManager(lm);
        indexAdapter = new AudioIndexAdapter(list);
        audioIndexRecycler.setAdapter(indexAdapter);
        audioIndexRecycler.setNestedScrollingEnabled(false);
        indexAdapter.setOnAudioItemClickListener(new AudioIndexAdapter.OnAudioItemClickListener() {
            // entry is the tapped item and clickList is the list the adapter passes along with it;
            // each item of clickList becomes one playlist entry.
            @Override
            public void onItemClick(ContentCmsEntry entry, ArrayList<ContentCmsEntry> clickList) {

                // The previous tap's playlist is dropped. Both fields are replaced on every tap,
                // so a components reply is applied to whichever tap came last.
                clickColumnList.clear();

                List<Long> audioList = new ArrayList<>();
                List<Long> liveList = new ArrayList<>();
                // detailBean takes the tapped item's id, title, type, first thumbnail and summary.
                // Its audio or live id is filled in by the loop below when the same content id
                // appears in clickList.
                detailBean = new AudioInfoListDetailBean();
                detailBean.setId(entry.getId());
                detailBean.setName(entry.getTitle());
                detailBean.setType(entry.getType());
                String pic;
                // The first thumbnail URL becomes the picture; a null or empty thumbnail list
                // gives an empty string.
                if (entry.getThumbnail_urls() != null && !entry.getThumbnail_urls().isEmpty()){
                    pic = entry.getThumbnail_urls().get(0);
                }else {
                    pic = "";
                }
                detailBean.setPic(pic);
                detailBean.setDes(entry.getSummary());

                if (clickList != null && !clickList.isEmpty()) {
                    for (int i = 0; i < clickList.size(); i++) {
                        AudioInfoListDetailBean audioInfoListDetailBean = new AudioInfoListDetailBean();
                        AudioInfoListDetailBean mBean = new AudioInfoListDetailBean();
                        mBean.setId(clickList.get(i).getId());
                        mBean.setName(clickList.get(i).getTitle());
                        mBean.setType(clickList.get(i).getType());
                        if (clickList.get(i).getThumbnail_urls() != null && !clickList.get(i).getThumbnail_urls().isEmpty()){
                            mBean.setPic(clickList.get(i).getThumbnail_urls().get(0));
                        }else {
                            mBean.setPic("");
                        }
                        mBean.setDes(clickList.get(i).getSummary());
                        // Only "audio" and "live" items get a stream id to request; items of other
                        // types still join the playlist without one.
                        if (clickList.get(i).getType().equals("audio")) {
                            HashMap<String, Object> map = clickList.get(i).getFieldsMap();
                            if (map != null && map.size() > 0) {
                                String audioIdStr = "";
                                if (map.get("audio_id") != null) {
                                    // The fields map holds the id as a Double, so it is turned
                                    // into text through BigDecimal.toPlainString to avoid exponent
                                    // notation. For example, Double 12345678.0 prints as
                                    // 1.2345678E7 but becomes "12345678" here, which
                                    // Long.parseLong accepts.
                                    Double serId = (Double) map.get("audio_id");
                                    BigDecimal d = new BigDecimal(serId);
                                    audioIdStr = d.toPlainString();
                                }
                                Long idLong = Long.parseLong(audioIdStr);
                                audioList.add(idLong);
                                mBean.setAudioId(idLong);
                                // The item whose content id equals the tapped entry's lends its
                                // stream id to detailBean, which getComponentsDeatails matches
                                // separately.
                                if (clickList.get(i).getId() == entry.getId()){
                                    detailBean.setAudioId(idLong);
                                }
                            }
                        } else if (clickList.get(i).getType().equals("live")) {
                            HashMap<String, Object> map = clickList.get(i).getFieldsMap();
                            if (map != null && map.size() > 0) {
                                String liveIdStr = "";
                                if (map.get("live_id") != null) {
                                    Double serId = (Double) map.get("live_id");
                                    BigDecimal d = new BigDecimal(serId);
                                    liveIdStr = d.toPlainString();
                                }
                                Long idLong = Long.parseLong(liveIdStr);
                                liveList.add(idLong);
                                mBean.setLiveId(idLong);
                                if (clickList.get(i).getId() == entry.getId()){
                                    detailBean.setLiveId(idLong);
                                }
                            }
                        }
                        // Every item is added whether or not it has a stream id, so the playlist
                        // keeps the row's order and length.
                        clickColumnList.add(mBean);
                    }
                }
                // A components request is sent only when at least one audio or live id was found;
                // otherwise the tap opens nothing.
                if (!audioList.isEmpty() || !liveList.isEmpty()) {
                    getComponents(audioList, liveList);
                }
            }
        });
        getData();
    }

    /**
     * Rebuilds the rows from the locally known columns and requests their contents in one call;
     * rows stay without contents until getMultiColumnListDetails fills them.
     */
    public void getData() {
        // The shared list is emptied at once, but the adapter is only notified after the reply
        // arrives.
        list.clear();
        List<ColumnCmsEntry> channelList = ColumnBasicListManager.getInstance().findColumnListByCodes(key);
        if (channelList != null && !channelList.isEmpty()) {
            // Path segment of "columnId-count" pairs joined by commas. For columns 12 (slider), 15
            // (zhuanti) and 20 (other) it reads "12-a,15-3,20-b", where a comes from getNumber(7)
            // and b from getNumber(10).
            StringBuilder columnIdStr = new StringBuilder();
            for (int i = 0; i < channelList.size(); i++) {
                AudioIndexListBean audioIndexListBean;
                // The column key picks both the requested count and the row type given to
                // AudioIndexListBean: 0 for "slider", 1 for "zhuanti" and 2 for all other keys.
                if (channelList.get(i).getKey().equals("slider")) {
                    int number = channelList.get(i).getNumber(7);
                    if (i == 0) {
                        columnIdStr.append(channelList.get(i).getId());
                        columnIdStr.append("-");
                        columnIdStr.append(number);
                    } else {
                        columnIdStr.append(",");
                        columnIdStr.append(channelList.get(i).getId());
                        columnIdStr.append("-");
                        columnIdStr.append(number);
                    }
                    audioIndexListBean = new AudioIndexListBean(0);
                }else if (channelList.get(i).getKey().equals("zhuanti")){
                    if (i == 0) {
                        columnIdStr.append(channelList.get(i).getId());
                        columnIdStr.append("-");
                        columnIdStr.append(3);
                    } else {
                        columnIdStr.append(",");
                        columnIdStr.append(channelList.get(i).getId());
                        columnIdStr.append("-");
                        columnIdStr.append(3);
                    }
                    audioIndexListBean = new AudioIndexListBean(1);
                } else {
                    int number = channelList.get(i).getNumber(10);
                    if (i == 0) {
                        columnIdStr.append(channelList.get(i).getId());
                        columnIdStr.append("-");
                        columnIdStr.append(number);
                    } else {
                        columnIdStr.append(",");
                        columnIdStr.append(channelList.get(i).getId());
                        columnIdStr.append("-");
                        columnIdStr.append(number);
                    }
                    audioIndexListBean = new AudioIndexListBean(2);
                }
                audioIndexListBean.setColumnName(channelList.get(i).getName());
                audioIndexListBean.setColumnId(channelList.get(i).getId());
                audioIndexListBean.setColumnCmsEntry(channelList.get(i));
                list.add(audioIndexListBean);
            }
            // One request covers every column, and its reply comes back to
            // getMultiColumnListDetails. No request is made when the key matches no columns.
            String s = columnIdStr.toString();
            mPresenter.getMultiColumnListDetails(s);
        }
    }

    @Override
    public void getMultiColumnListDetails(String data) {
        Log.d("TAG", "getMultiColumnListDetails: " + data);
        // The refresh indicator is finished before parsing, so it also stops when the JSON cannot
        // be parsed.
        smartRefreshLayout.finishRefresh();
        try {
            JSONObject jsonObject = new JSONObject(data);
            for (int i = 0; i < list.size(); i++) {
                // Rows are matched to the reply by their column id; a row whose column is missing
                // or empty in the reply is left unchanged.
                ArrayList<ContentCmsEntry> listBeas = getObjectData(jsonObject, list.get(i).getColumnId());
                if (listBeas != null && !listBeas.isEmpty()) {
                    list.get(i).setContentCmsEntries(listBeas);
                }
            }
            // The adapter is notified only when the whole reply parsed; a JSONException skips the
            // notification.
            indexAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body-components request from the collected ids, leaving out each array whose list
     * is null or empty. For example, audio ids [101, 102] with no lives give {"audios":[101,102]}.
     */
    public void getComponents(List<Long> audioList, List<Long> liveList) {
        try {
            JSONArray audioArray = null;
            JSONArray liveArray = null;

            if (audioList !=null && !audioList.isEmpty()){
                audioArray = new JSONArray();
                for (int i = 0; i < audioList.size(); i++) {
                    audioArray.put(audioList.get(i));
                }
            }
            if (liveList !=null && !liveList.isEmpty()){
                liveArray = new JSONArray();
                for (int i = 0; i < liveList.size(); i++) {
                    liveArray.put(liveList.get(i));
                }
            }

            JSONObject json = new JSONObject();
            if (audioArray != null) {
                json.put("audios", audioArray);
            }
            if (liveArray != null) {
                json.put("lives", liveArray);
            }
            // Sent as application/json; the reply comes back through getComponentsDeatails.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
            mPresenter.getComponentsDeatails(requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getColumnListDetails(CmsListBaseBean data) {

    }

    /**
     * Copies the returned audio and live details onto the playlist beans and onto detailBean by
     * matching stream ids. It then builds the player entries from clickColumnList and opens the
     * radio view. The view also opens when data is null, using the playlist as collected on tap.
     */
    @Override
    public void getComponentsDeatails(ComponentsBaseBean data) {
        if (data != null) {
            if (data.getAudios() != null && !data.getAudios().isEmpty()) {
                for (int i = 0; i < data.getAudios().size(); i++) {
                    for (int j = 0; j < clickColumnList.size(); j++) {
                        if (data.getAudios().get(i).getId() == clickColumnList.get(j).getAudioId()) {
                            clickColumnList.get(j).setIntroduction(data.getAudios().get(i).getIntroduction());
                            clickColumnList.get(j).setDuration(data.getAudios().get(i).getDuration());
                            // The versions are walked in order: an "MP3" version sets the URL and
                            // stops the walk, and any other version overwrites it. The result is
                            // therefore the first MP3 URL, or the last version's URL when none is
                            // named MP3.
                            for (int k = 0; k < data.getAudios().get(i).getVersions().size(); k++) {
                                if (data.getAudios().get(i).getVersions().get(k).getName().equals("MP3")) {
                                    clickColumnList.get(j).setAudioUrl(data.getAudios().get(i).getVersions().get(k).getUrl());
                                    break;
                                }
                                clickColumnList.get(j).setAudioUrl(data.getAudios().get(i).getVersions().get(k).getUrl());
                            }
                        }
                    }
                    // detailBean is a separate object from its copy in clickColumnList, so it is
                    // matched again here with the same version rule.
                    if (data.getAudios().get(i).getId() == detailBean.getAudioId()){
                        detailBean.setIntroduction(data.getAudios().get(i).getIntroduction());
                        detailBean.setDuration(data.getAudios().get(i).getDuration());
                        for (int k = 0; k < data.getAudios().get(i).getVersions().size(); k++) {
                            if (data.getAudios().get(i).getVersions().get(k).getName().equals("MP3")) {
                                detailBean.setAudioUrl(data.getAudios().get(i).getVersions().get(k).getUrl());
                                break;
                            }
                            detailBean.setAudioUrl(data.getAudios().get(i).getVersions().get(k).getUrl());
                        }
                    }
                }
            }
            if (data.getLives() != null && !data.getLives().isEmpty()) {
                for (int i = 0; i < data.getLives().size(); i++) {
                    // Each live fills in at most one playlist bean. The first bean whose live id
                    // matches gets the introduction and a URL chosen as m3u8, else flv, else rtmp,
                    // and then the loop stops.
                    for (int j = 0; j < clickColumnList.size(); j++) {
                        if (data.getLives().get(i).getId() == clickColumnList.get(j).getLiveId()) {
                            clickColumnList.get(j).setIntroduction(data.getLives().get(i).getIntroduction());
                            if (!TextUtils.isEmpty(data.getLives().get(i).getM3u8_url())) {
                                clickColumnList.get(j).setLiveUrl(data.getLives().get(i).getM3u8_url());
                                break;
                            } else if (!TextUtils.isEmpty(data.getLives().get(i).getFlv_url())) {
                                clickColumnList.get(j).setLiveUrl(data.getLives().get(i).getFlv_url());
                                break;
                            } else {
                                clickColumnList.get(j).setLiveUrl(data.getLives().get(i).getRtmp_url());
                                break;
                            }
                        }
                    }
                    if (data.getLives().get(i).getId() == detailBean.getLiveId()){
                        detailBean.setIntroduction(data.getLives().get(i).getIntroduction());
                        if (!TextUtils.isEmpty(data.getLives().get(i).getM3u8_url())) {
                            detailBean.setLiveUrl(data.getLives().get(i).getM3u8_url());
                            // These move on to the next live, so lives after the tapped one are
                            // still copied into clickColumnList.
                            continue;
                        } else if (!TextUtils.isEmpty(data.getLives().get(i).getFlv_url())) {
                            detailBean.setLiveUrl(data.getLives().get(i).getFlv_url());
                            continue;
                        } else {
                            detailBean.setLiveUrl(data.getLives().get(i).getRtmp_url());
                            continue;
                        }
                    }
                }
            }
        }
        // Entities mirror clickColumnList one to one and in the same order.
        List<FloatViewEntity> list = new ArrayList<>();
        for (int i = 0; i < clickColumnList.size(); i++) {
            FloatViewEntity floatViewEntity = new FloatViewEntity();
            floatViewEntity.setTitle(clickColumnList.get(i).getName());
            floatViewEntity.setAudioUrl(clickColumnList.get(i).getAudioUrl());
            floatViewEntity.setDuration(clickColumnList.get(i).getDuration());
            floatViewEntity.setThumbUrl(clickColumnList.get(i).getPic());
            floatViewEntity.setDesc(clickColumnList.get(i).getDes());
            floatViewEntity.setType(clickColumnList.get(i).getType());
            floatViewEntity.setId(clickColumnList.get(i).getId());
            // Audio entries with a URL are marked not live. Live entries with a URL carry the live
            // URL in the audio-URL field and are marked live. Any other entry keeps
            // FloatViewEntity's defaults.
            if (clickColumnList.get(i).getType().equals("audio") && !TextUtils.isEmpty(clickColumnList.get(i).getAudioUrl())) {
                floatViewEntity.setLive(false);
            } else if (clickColumnList.get(i).getType().equals("live") && !TextUtils.isEmpty(clickColumnList.get(i).getLiveUrl())) {
                floatViewEntity.setAudioUrl(clickColumnList.get(i).getLiveUrl());
                floatViewEntity.setLive(true);
            }
            list.add(floatViewEntity);
        }
        Intent intent = new Intent();
        // The cast holds because an ArrayList is itself Serializable.
        intent.putExtra("entities", (Serializable) list);
        // audioId carries the tapped item's content id, not its audio id.
        intent.putExtra("audioId", detailBean.getId());
        RouteCenter.homeRouter().showInnerRadioView(intent);
    }

    /**
     * Reads the array stored under the column id as text, such as key "12" for column 12, and
     * turns each element into a ContentCmsEntry with Gson. A missing or empty array gives an empty
     * list. An exception stops parsing but keeps the entries already added.
     */
    public ArrayList<ContentCmsEntry> getObjectData(JSONObject object, long columnId) {
        ArrayList<ContentCmsEntry> listBeas = new ArrayList<>();
        try {
            JSONArray jsonArray = object.optJSONArray(columnId + "");
            if (jsonArray == null || jsonArray.length() == 0) {
                return listBeas;
            }
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectArray = (JSONObject) jsonArray.get(i);
                ContentCmsEntry member = gson.fromJson(objectArray.toString(), ContentCmsEntry.class);
                listBeas.add(member);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return listBeas;
    }

    @Override
    public void onError(ApiException exception) {

    }

}
