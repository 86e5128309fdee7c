/*
 * Shows a radio column: a horizontal strip of live channels, plus a pager with two tabs, the
 * column's on-demand audio and a chat. onCreate reads columnId, and initView requests column and
 * chat data. Their arrival builds the tabs and requests the channel list.
 * getContentAndLiveUrlSucceed resolves each channel's play URL, then either pushes the list to the
 * float player or highlights the channel already playing. Visibility changes are forwarded to the
 * child fragments, and becoming visible re-sends the list when the main-tab float view is not
 * playing.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.ui.adapter.tv.LinYiTvChannelAdapter;
import com.norrenia.cms.ui.fragment.radio.linyi.contract.RadioContract;
import com.norrenia.cms.ui.fragment.radio.linyi.contract.RadioPresenter;
import com.norrenia.cms.ui.fragment.tv.TvChatFragment;
import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.audioplayer.AudioPlayMgrIjk;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RadioIncludeVodFragment extends BaseMvpFragment<RadioContract.Presenter> implements RadioContract.View {
    @BindView(R2.id.image_thumbnail)
    ImageView imageThumbnail;
    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.image_play)
    ImageView imagePlay;
    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.pager_content)
    ViewPager pagerContent;

    private LinYiTvChannelAdapter channelAdapter;
    private long columnId;
    /**
     * Set in initView and cleared in onDestroyView. Before it is set, setUserVisibleHint only
     * records isVisible.
     */
    private boolean isViewCreated = false;
    private boolean isVisible = false;

    /**
     * Replaced only at the end of getContentAndLiveUrlSucceed, after channelAdapter exists. A
     * non-empty list therefore means the adapter is set.
     */
    private List<ContentCmsEntry> contentsList = new ArrayList<>();
    /**
     * Index into contentsList of the channel last pushed, clicked or found playing.
     */
    private int selectPosition = 0;

    public static RadioIncludeVodFragment newInstance(long columnId) {

        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        RadioIncludeVodFragment fragment = new RadioIncludeVodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // Without a view there are no child fragments or adapter to update yet.
        if (!isViewCreated) return;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (CommonExtensionMethods.isValid(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
        if (isVisibleToUser && !RouteCenter.homeRouter().isMainTabFloatViewPlaying() && !contentsList.isEmpty()) {
            // The LUZHOU build sends the list without auto-play; other builds ask the player to
            // start.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                setFloatEntity(contentsList, contentsList.get(selectPosition).getId(), false);
            } else {
                setFloatEntity(contentsList, contentsList.get(selectPosition).getId(), true);
            }
            channelAdapter.setSelected(selectPosition);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lin_yi_radio;
    }

    @Override
    protected RadioContract.Presenter getPresenter() {
        return new RadioPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Children are told they are invisible while this fragment is hidden.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (CommonExtensionMethods.isValid(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(!hidden);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments, so it must be built through
        // newInstance.
        columnId = Objects.requireNonNull(getArguments()).getLong("columnId");
    }

    @Override
    public void getContentAndLiveUrlSucceed(List<ContentCmsEntry> contentsList, List<ContentCmsInfoEntry.LiveBean> liveDataItemList) {
        // With zero or one channel, the strip is hidden.
        if (contentsList != null && contentsList.size() <= 1) {
            recyclerContent.setVisibility(View.GONE);
        } else {
            recyclerContent.setVisibility(View.VISIBLE);
        }
        // The adapter receives the channel count capped at 4.5. For example, 3 channels pass 3.0
        // and 10 pass 4.5.
        recyclerContent.setAdapter(channelAdapter = new LinYiTvChannelAdapter(Math.min(contentsList.size(),4.5f)));
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            textName.setText(Objects.requireNonNull(channelAdapter.getItem(position)).getTitle());
            channelAdapter.setSelected(position);
            // Uses the field contentsList, which by click time holds the resolved list. Clicks
            // always request auto-play, whatever the build.
            setFloatEntity(this.contentsList, channelAdapter.getItem(position).getId(), true);
            selectPosition = position;
        });
        channelAdapter.setNewData(contentsList);
        if (CollectionUtil.isValid(contentsList)) {
            channelAdapter.setSelected(0);
            textName.setText(contentsList.get(0).getTitle());
            // Each channel gets its resolved URL and the "live" type before anything goes to the
            // float player.
            for (int i = 0; i < contentsList.size(); i++) {
                HashMap<String, Object> fieldsMap = contentsList.get(i).getFieldsMap();
                contentsList.get(i).setUrl(setFieldsPlayUrl(fieldsMap, liveDataItemList));
                contentsList.get(i).setRadioType("live");
            }

            // When nothing is playing on the main tab and the fragment is visible, the first
            // channel is pushed. Otherwise the channel whose id matches the playing audio is
            // highlighted; if none matches, channel 0 stays highlighted.
            if (!RouteCenter.homeRouter().isMainTabFloatViewPlaying() && isVisible) {
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    setFloatEntity(contentsList, contentsList.get(0).getId(), false);
                } else {
                    setFloatEntity(contentsList, contentsList.get(0).getId(), true);
                }
                selectPosition = 0;
            } else {
                for (int i = 0; i < contentsList.size(); i++) {
                    if (contentsList.get(i).getId() == RouteCenter.homeRouter().getAudioPlayingId()) {
                        selectPosition = i;
                        channelAdapter.setSelected(i);
                    }
                }
            }
        }
        this.contentsList = contentsList;
    }

    /**
     * live_id must be a Double, for example 14.0 matches live item 14. A matching item's playUrl
     * is used, falling back to link_url if that URL is empty. Without live_id, link_url is used
     * directly. Returns "" when nothing applies. The loop does not stop, so the last match wins.
     */
    public String setFieldsPlayUrl(Map<String, Object> fieldsMap, List<ContentCmsInfoEntry.LiveBean> liveDataItemList) { // {"live_id":14.0}
        String url = "";
        if (fieldsMap.get("live_id") != null) {
            double liveId = (Double) fieldsMap.get("live_id");
            if (CommonExtensionMethods.isValid(liveDataItemList)) {
                for (ContentCmsInfoEntry.LiveBean liveDataItem : liveDataItemList) {
                    if (liveDataItem.getId() == (long) liveId) {
                        url = liveDataItem.getPlayUrl();
                        if (TextUtils.isEmpty(liveDataItem.getPlayUrl())) {
                            if (fieldsMap.get("link_url") != null) {
                                String link_url = (String) fieldsMap.get("link_url");
                                if (!TextUtils.isEmpty(link_url)) {
                                    url = link_url;
                                }
                            }
                        }
                    }
                }
            }
        } else if (fieldsMap.get("link_url") != null) {
            String url1 = (String) fieldsMap.get("link_url");
            if (!TextUtils.isEmpty(url1)) {
                url = url1;
            }
        }
        return url;
    }

    /**
     * Sends every channel as a live entry. The id and audioId extras pick the one to play, and
     * autoPlay says whether to start it.
     */
    public void setFloatEntity(List<ContentCmsEntry> contentsList, long id, boolean autoPlay) {
        List<FloatViewEntity> entities = new ArrayList<>();
        for (int i = 0; i < contentsList.size(); i++) {
            FloatViewEntity entity = new FloatViewEntity();
            entity.setTitle(contentsList.get(i).getTitle());
            entity.setAudioUrl(contentsList.get(i).getUrl());
            entity.setThumbUrl(contentsList.get(i).getThumb());
            entity.setDesc(contentsList.get(i).getSummary());
            entity.setType(contentsList.get(i).getRadioType());
            entity.setId(contentsList.get(i).getId());
            entity.setLive(true);
            entities.add(entity);
        }
        Intent intent = new Intent();
        intent.putExtra("entities", (Serializable) entities);
        intent.putExtra("audioId", id);
        intent.putExtra("autoPlay", autoPlay);
        RouteCenter.homeRouter().showInnerRadioView(intent);
    }

    @Override
    public void getVodColumnAndChatContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsInfoEntry contentCmsEntry) {
        // The channel list is requested before the tabs are built. It fills the strip once it
        // arrives.
        mPresenter.getContentAndLiveUrl(columnId);

        List<String> tabTitle = new ArrayList<>();
        tabTitle.add(columnCmsEntry.getName());
        tabTitle.add(contentCmsEntry.getTitle());

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AudioVodFragment.newInstance(columnCmsEntry.getId()));
        fragmentList.add(TvChatFragment.newInstance(contentCmsEntry.getId()));

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitle);
        pagerContent.setAdapter(adapter);
        tabLayout.setupWithViewPager(pagerContent);
        pagerContent.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        super.initView();
        isViewCreated = true;
        ColumnCmsEntry columnEntry = ColumnBasicListManager.getInstance().findEntryById(this.columnId);
        // The column must already be in ColumnBasicListManager's list, because the result is used
        // without a null check.
        ImageManager.getImageLoader().loadImage(imageThumbnail, columnEntry.getIcon_url());
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        imagePlay.setVisibility(View.GONE);
        imagePlay.setOnClickListener(v -> AudioPlayMgrIjk.getInstance().isPlaying());
        mPresenter.getVodColumnAndChatContent(columnId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * No-op; this view takes channel data only through getContentAndLiveUrlSucceed.
     */
    @Override
    public void getChatContentSucceed(ContentCmsInfoEntry contentEntry) {

    }

    /**
     * No-op, as above.
     */
    @Override
    public void getContentSucceed(List<ContentCmsEntry> contentEntry) {

    }
}
