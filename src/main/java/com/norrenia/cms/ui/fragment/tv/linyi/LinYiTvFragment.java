/*
 * Shows a TV page with a player on top, a horizontal strip of live channels and two tabs below (an
 * on-demand column and a chat). When the view is created it asks the presenter for the channels
 * and for the tab data. The results fill the channel strip and the pager. Picking a channel
 * resolves its stream URL from the entry's fields and plays it in a player owned by the host
 * activity. That shared player is attached to this fragment's container while playing. It is
 * stopped and detached whenever the fragment is hidden or playback is reset.
 */
package com.norrenia.cms.ui.fragment.tv.linyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.ui.adapter.tv.LinYiTvChannelAdapter;
import com.norrenia.cms.ui.fragment.tv.TvChatFragment;
import com.norrenia.cms.ui.fragment.tv.linyi.contract.TVContract;
import com.norrenia.cms.ui.fragment.tv.linyi.contract.TVPresenter;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.interceptor.Transformer;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LinYiTvFragment extends BaseMvpFragment<TVContract.Presenter> implements TVContract.View {
    @BindView(R2.id.video_container)
    FrameLayout videoContainer;
    @BindView(R2.id.live_yv_play_btn)
    ImageView liveYvPlayBtn;
    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.pager_content)
    ViewPager pagerContent;

    /**
     * Channel entries and their resolved live streams from the last getContentSucceed; liveList
     * may be null.
     */
    List<ContentCmsEntry> contents;
    List<ContentCmsInfoEntry.LiveBean> liveList;
    /**
     * Column to load, read from the arguments set by newInstance.
     */
    private long columnId;
    /**
     * True only between onViewCreated and onDestroyView, while the bound views exist.
     */
    private boolean isViewCreated;
    /**
     * The stream this fragment should play when it becomes visible again or when the play button
     * is tapped.
     */
    private ContentCmsInfoEntry.LiveBean playingLive;
    private LinYiTvChannelAdapter channelAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was not built with arguments, so instances
        // must come from newInstance.
        columnId = requireArguments().getLong("columnId");

    }

    public static LinYiTvFragment newInstance(long columnId) {

        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        LinYiTvFragment fragment = new LinYiTvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists there is nothing to play into, so visibility changes are ignored.
        if (!isViewCreated) {
            return;
        }
        if (playingLive == null) return;
        if (isVisibleToUser) {
            // Playback starts after a 50 ms delay on the io scheduler, then continues on the
            // thread chosen by switchSchedulers.
            Observable.timer(50, TimeUnit.MILLISECONDS, Schedulers.io())
                    .compose(Transformer.switchSchedulers())
                    .subscribe(l -> startPlay(playingLive));
        } else {
            // Hiding the fragment stops and detaches the shared player so another page can use it.
            killPlayer();
        }
    }

    @Override
    public void getContentSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> liveList) {
        this.contents = contents;
        this.liveList = liveList;
        // With one channel or none the strip is hidden; a null list leaves it visible and the
        // adapter gets a count of 0.
        if (contents != null && contents.size() <= 1) {
            recyclerContent.setVisibility(View.GONE);
        } else {
            recyclerContent.setVisibility(View.VISIBLE);
        }
        // The adapter receives the channel count capped at 4.5: for example 3 channels give 3.0
        // and 10 channels give 4.5.
        recyclerContent.setAdapter(channelAdapter = new LinYiTvChannelAdapter(Math.min(contents == null ? 0 : contents.size(), 4.5f)));
        // A click updates the title, marks the selection and plays that entry's stream.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            textName.setText(Objects.requireNonNull(channelAdapter.getItem(position)).getTitle());
            channelAdapter.setSelected(position);
            setFieldsPlayUrl(channelAdapter.getItem(position).getFieldsMap());
        });
        channelAdapter.setNewData(contents);

        // With at least one channel, the first is selected and played automatically.
        if (CollectionUtil.isValid(contents)) {
            channelAdapter.setSelected(0);
            textName.setText(contents.get(0).getTitle());
            setFieldsPlayUrl(contents.get(0).getFieldsMap());
        }

    }

    /**
     * Resolves a playable stream from an entry's fields map, which must not be null. With a
     * live_id, every live in liveList whose id equals that value (for example 12.0 matches id 12)
     * is played. A match without a play URL first takes link_url as its m3u8 URL. Without a
     * live_id, a non-empty link_url is wrapped in a new LiveBean.
     */
    public void setFieldsPlayUrl(Map<String, Object> fields) {
        if (fields.get("live_id") != null) {
            // live_id must be stored as a Double; the cast fails on any other number type.
            double live_id = (double) fields.get("live_id");
            if (CommonExtensionMethods.isValid(liveList)) {
                for (ContentCmsInfoEntry.LiveBean live : liveList) {
                    if (live.getId() == (long) live_id) {
                        if (TextUtils.isEmpty(live.getPlayUrl())) {
                            if (fields.get("link_url") != null) {
                                String link_url = (String) fields.get("link_url");
                                if (!TextUtils.isEmpty(link_url))
                                    live.setM3u8_url(link_url);
                            }
                        }
                        playingLive = live;
                        startPlay(live);
                    }
                }
            }
        } else if (fields.get("link_url") != null) {
            String link_url = (String) fields.get("link_url");
            if (!TextUtils.isEmpty(link_url)) {
                ContentCmsInfoEntry.LiveBean live = new ContentCmsInfoEntry.LiveBean();
                live.setM3u8_url(link_url);
                playingLive = live;
                startPlay(live);

            }

        }
    }

    private void startPlay(ContentCmsInfoEntry.LiveBean live) {
        // Nothing starts while the fragment is not visible; setUserVisibleHint retries when it
        // becomes visible.
        if (!getUserVisibleHint()) return;
        if (live == null) return;
        // Skips a restart when this same live is already playing the same URL, so repeated
        // visibility changes don't reload the stream.
        if (playingLive == live && getVideoPlayer() != null && getVideoPlayer().isPlay() && TextUtils.equals(playingLive.getPlayUrl(), getVideoPlayer().getPlayingUrl())) {
            return;
        }
        if (live != null) {
            playingLive = live;
            // Without a play URL the player is torn down and the play button shows again.
            if (TextUtils.isEmpty(playingLive.getPlayUrl())) {
                if (!getUserVisibleHint()) {
                    ToastUtils.toastMsgFunction(getContext(), "播放源无效");
                }
                killPlayer();
                return;
            }
            // The player comes from the host activity; other hosts have none, so nothing plays.
            if (getVideoPlayer() == null) return;
            // The shared player is fully stopped and detached before it is re-added and started
            // with the new URL.
            killPlayer();
            addVideoPlayerToContainer(getVideoPlayer());
            ColumnBasicListManager.getInstance().openVolunes(getActivity());
            getVideoPlayer().start(playingLive.getPlayUrl(), true, null);

            // The play button hides once the stream is prepared and shows again on a playback
            // error, so tapping it retries.
            getVideoPlayer().setPreparedListener(mp -> {
                liveYvPlayBtn.setVisibility(View.GONE);
            });
            getVideoPlayer().setErrorListener(mp -> {
                liveYvPlayBtn.setVisibility(View.VISIBLE);
                ToastUtils.toastMsgFunction(getContext(), "播放失败");
            });
        }
    }

    /**
     * Moves the shared player into this fragment's container at index 0. A view can have only one
     * parent, so the player is first removed from wherever it currently sits. The move is skipped
     * when the first child already is a VideoAdwarePlayView.
     */
    private void addVideoPlayerToContainer(VideoAdwarePlayView videoPlayer) {

        videoContainer.setVisibility(View.VISIBLE);
        if (videoContainer != null && (videoContainer.getChildAt(0) == null || !(videoContainer.getChildAt(0) instanceof VideoAdwarePlayView))) {
            //防止重复添加
            removeVideoPlayer();
            ViewGroup videoParent = (ViewGroup) videoPlayer.getParent();
            if (videoParent != null) {
                videoParent.removeView(videoPlayer);
            }
            videoContainer.addView(videoPlayer, 0);
        }
    }

    /**
     * Stops and releases the shared player and clears its listeners, so later callbacks no longer
     * touch this fragment's views. It then detaches the player and shows the play button.
     */
    public void killPlayer() {
        if (getVideoPlayer() != null) {
            getVideoPlayer().stop();
            getVideoPlayer().release();
            getVideoPlayer().setPreparedListener(null);
            getVideoPlayer().setCompletionListener(null);
            getVideoPlayer().setErrorListener(null);
        }
        removeVideoPlayer();
        liveYvPlayBtn.setVisibility(View.VISIBLE);
    }

    private void removeVideoPlayer() {
        if (getVideoPlayer() != null) {
            ViewGroup videoParent = (ViewGroup) getVideoPlayer().getParent();
            if (videoParent != null) {
                videoParent.removeView(getVideoPlayer());
            }
        }
    }

    /**
     * Returns the player held by the host activity, or null when the host is not an
     * AbsVideoScreenSwitchActivity.
     */
    private VideoAdwarePlayView getVideoPlayer() {
        if (getActivity() instanceof AbsVideoScreenSwitchActivity) {
            return ((AbsVideoScreenSwitchActivity) getActivity()).getVideoPlayer();
        }
        return null;
    }

    @Override
    public void getVodColumnAndChatContentSucceed(ColumnCmsEntry column, ContentCmsInfoEntry chatContent) {
        // Titles and fragments are added in the same order, because the pager adapter pairs them
        // by position: the column tab first, then chat.
        List<String> titles = new ArrayList<>();
        titles.add(column.getName());
        titles.add(chatContent.getTitle());
        List<Fragment> frame = new ArrayList<>();
        frame.add(LinyiVodFragment.newInstance(column.getId()));
        frame.add(TvChatFragment.newInstance(chatContent.getId()));
        final CommonFragmentPagerAdapter mAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), frame, titles);
        pagerContent.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles.
        tabLayout.setupWithViewPager(pagerContent);
        pagerContent.setCurrentItem(0);
    }


    @Override
    protected void initView() {
        super.initView();
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Tapping the play button retries the current stream; startPlay ignores a null
        // playingLive.
        liveYvPlayBtn.setOnClickListener(view -> startPlay(playingLive));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lin_yi_tv;
    }

    @Override
    protected TVContract.Presenter getPresenter() {
        return new TVPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the requests go out, so a visibility change that follows can start playback.
        isViewCreated = true;
        mPresenter.getContent(columnId);
        mPresenter.getVodColumnAndChatContent(columnId);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // The player outlives this view, so its listeners, which capture liveYvPlayBtn, are
        // cleared.
        if (getVideoPlayer() != null) {
            getVideoPlayer().setPreparedListener(null);
            getVideoPlayer().setCompletionListener(null);
            getVideoPlayer().setErrorListener(null);
        }

    }
}
