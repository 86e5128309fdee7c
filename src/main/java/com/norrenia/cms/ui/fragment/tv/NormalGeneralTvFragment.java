/*
 * Plays a TV column's live channels in a player view borrowed from the host activity, with a
 * horizontal channel strip above a tabbed pager of on-demand, program-list and chat pages. The
 * presenter loads the column's contents from onViewCreated, and getContentSucceed builds the strip
 * and selects the first channel. The selected channel's fields pick the stream in setFieldsPlayUrl
 * and decide whether a chat record is fetched before setTabData builds the tabs. playingLive is
 * the shared state: channel selection, the replay button, visibility changes and RxBus
 * program-list events all feed it to startPlay, and hiding the fragment stops the player through
 * killPlayer.
 */
package com.norrenia.cms.ui.fragment.tv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.ui.adapter.tv.LinYiTvChannelAdapter;
import com.norrenia.cms.ui.fragment.tv.contract.GeneralTVContract;
import com.norrenia.cms.ui.fragment.tv.contract.GeneralTVPresenter;
import com.norrenia.cms.ui.fragment.tv.linyi.LinyiVodFragment;
import com.norrenia.cms.ui.fragment.tv.linyi.TvGeneralProgramListFragment;
import com.norrenia.core.base.activity.AbsVideoScreenSwitchActivity;
import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.adwareVIew.VideoAdwarePlayView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.datacolleciton.DataCollectionManager;
import com.ds.http.interceptor.Transformer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class NormalGeneralTvFragment extends BaseMvpFragment<GeneralTVContract.Presenter> implements GeneralTVContract.View {

    private long columnId;
    /**
     * Contents and live entries from the last getContentSucceed; setFieldsPlayUrl matches a
     * channel's "live_id" against the ids in liveList.
     */
    List<ContentCmsEntry> contents;
    List<ContentCmsInfoEntry.LiveBean> liveList;
    /**
     * True from onViewCreated until onDestroyView; setUserVisibleHint uses it to ignore visibility
     * changes that come before the views and player container exist.
     */
    private boolean isViewCreated;

    @BindView(R2.id.video_container)
    FrameLayout videoContainer;
    @BindView(R2.id.live_yv_play_btn)
    ImageView liveYvPlayBtn;
    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;
    private LinYiTvChannelAdapter channelAdapter;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.pager_content)
    ViewPager pagerContent;

    @BindView(R2.id.title_recycler_content_ll)
    LinearLayout titleRecyclerContentLl;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;

    public static NormalGeneralTvFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("columnId", id);
        NormalGeneralTvFragment linYiTvFragment = new NormalGeneralTvFragment();
        linYiTvFragment.setArguments(args);
        return linYiTvFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments, so it
        // must be created through newInstance.
        columnId = requireArguments().getLong("columnId");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        if (playingLive != null) {
            if (isVisibleToUser) {
                // A restart is delayed by 50 ms on the io scheduler and passed through
                // Transformer.switchSchedulers before startPlay runs; leaving the page only stops
                // and detaches the player.
                Observable.timer(50, TimeUnit.MILLISECONDS, Schedulers.io()).compose(Transformer.switchSchedulers())
                        .subscribe(aLong -> startPlay(playingLive));
            } else {
                killPlayer();
            }
        }
    }

    @Override
    public void getContentSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> liveList) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        this.contents = contents;
        this.liveList = liveList;
        // With one channel or none, the channel strip is hidden. A null contents list is treated
        // as empty.
        if (contents != null && contents.size() <= 1) {
            titleRecyclerContentLl.setVisibility(View.GONE);
        } else {
            titleRecyclerContentLl.setVisibility(View.VISIBLE);
        }
        // The strip size is the channel count capped at 5.5: with 8 channels the adapter gets 5.5,
        // and with 3 it gets 3.0. The LUZHOU build passes an extra 1 to another constructor.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            // contents cannot be null here because a null list was replaced with an empty one
            // above.
            channelAdapter = new LinYiTvChannelAdapter(Math.min(contents.size(), 5.5f), 1);
        } else {
            channelAdapter = new LinYiTvChannelAdapter(Math.min(contents.size(), 5.5f));
        }
        recyclerContent.setAdapter(channelAdapter);
        // A click updates the title and highlight and switches the stream. It then builds the tabs
        // directly when "show_chat_room" reads false; otherwise it asks the presenter for the chat
        // record, whose reply arrives in getChatSuccessed.
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                textName.setText(channelAdapter.getItem(position).getTitle());
                channelAdapter.setSelected(position);
                Map<String, Object> fieldsMap = channelAdapter.getItem(position).getFieldsMap();
                setFieldsPlayUrl(fieldsMap);

                if (fieldsMap.get("show_chat_room") != null) {
                    // The field is cast to String, and parseBoolean is true only for "true" in any
                    // letter case, so "1" or "yes" also skip the chat request.
                    boolean show_chat_room = Boolean.parseBoolean((String) fieldsMap.get("show_chat_room"));
                    if (!show_chat_room) {
                        setTabData(channelAdapter.getItem(position), 0);
                        return;
                    }
                }
                mPresenter.getChat(channelAdapter.getItem(position), "tv_watch_talk");
            }
        });
        channelAdapter.setNewData(contents);

        // The first channel is chosen by the same rules as a click; with an empty list the tabs
        // and the player are left as they were.
        if (CollectionUtil.isValid(contents)) {
            channelAdapter.setSelected(0);
            textName.setText(contents.get(0).getTitle());
            Map<String, Object> fieldsMap = contents.get(0).getFieldsMap();
            setFieldsPlayUrl(fieldsMap);
            if (fieldsMap.get("show_chat_room") != null) {
                boolean show_chat_room = Boolean.parseBoolean((String) fieldsMap.get("show_chat_room"));
                if (!show_chat_room) {
                    setTabData(contents.get(0), 0);
                } else {
                    mPresenter.getChat(contents.get(0), "tv_watch_talk");
                }
            } else {
                mPresenter.getChat(contents.get(0), "tv_watch_talk");
            }
        }
    }

    @Override
    public void getChatSuccessed(ContentCmsEntry entry, ContentCmsInfoEntry contentCmsInfoEntry) {
        if (contentCmsInfoEntry != null) {
            setTabData(entry, contentCmsInfoEntry.getId());
        } else {
            setTabData(entry, entry.getId());
        }
    }

    /**
     * The stream last chosen for playback. startPlay compares against it to avoid restarting a
     * stream that is already playing, and the replay button and visibility changes replay it.
     */
    private ContentCmsInfoEntry.LiveBean playingLive;
    /**
     * The "live_id" of the chosen channel, 0 when it has none; kept apart from playingLive, which a
     * program played back from the program list replaces.
     */
    private long channelLiveId;

    /**
     * Resets playingLive to an empty LiveBean, then picks a stream from the channel fields. With
     * "live_id", the matching liveList entry is played; if that entry has no play URL, the
     * channel's "link_url" is set on the fresh bean instead. Without "live_id", a non-empty
     * "link_url" is played directly. If "live_id" matches no entry, nothing starts and playingLive
     * stays the empty bean.
     */
    public void setFieldsPlayUrl(Map<String, Object> fieldsMap) {
        playingLive = new ContentCmsInfoEntry.LiveBean();
        channelLiveId = 0;

        if (fieldsMap.get("live_id") != null) {
            // The (double) cast unboxes the stored value, so "live_id" must be a Double; for
            // example, 12.0 becomes the id 12.
            double liveId = (double) fieldsMap.get("live_id");
            channelLiveId = (long) liveId;
            if (CommonExtensionMethods.isValid(liveList)) {
                for (ContentCmsInfoEntry.LiveBean liveBean : liveList) {
                    if (liveBean.getId() == (long) liveId) {
                        if (!TextUtils.isEmpty(liveBean.getPlayUrl())) {
                            playingLive = liveBean;
                        } else {
                            if (fieldsMap.get("link_url") != null) {
                                // 播放
                                String playUrl = (String) fieldsMap.get("link_url");
                                if (!TextUtils.isEmpty(playUrl)) {
                                    playingLive.setM3u8_url(playUrl);
                                }
                            }
                        }
                        // startPlay runs inside the loop for each liveList entry whose id matches.
                        startPlay(playingLive);
                    }
                }
            }
        } else {
            if (fieldsMap.get("link_url") != null) {
                // 播放
                String playUrl = (String) fieldsMap.get("link_url");
                if (!TextUtils.isEmpty(playUrl)) {
                    ContentCmsInfoEntry.LiveBean playingLive = new ContentCmsInfoEntry.LiveBean();
                    playingLive.setM3u8_url(playUrl);
                    this.playingLive = playingLive;
                    startPlay(playingLive);
                }
            }
        }

    }

    /**
     * Builds up to three tabs in a fixed order: the on-demand column from "column_id", the program
     * list from "live_id" unless "show_program_list" is present and not "true", and chat when
     * chatId is non-zero. Each tab needs a non-zero id; for example, column_id 5.0, live_id 0.0
     * and chatId 9 give two tabs, column then chat. The tab strip is hidden when there is one tab
     * or none.
     */
    public void setTabData(ContentCmsEntry selectEntry, long chatId) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        Map<String, Object> fieldsMap = selectEntry.getFieldsMap();
        if (fieldsMap.get("column_id") != null) {
            double c_id = (double) fieldsMap.get("column_id");
            if (c_id != 0) {
                ColumnCmsEntry cmsEntry = ColumnBasicListManager.getInstance().findEntryById((long) c_id);

                if (cmsEntry != null) {
                    titles.add(cmsEntry.getName());
                } else {
                    // A literal fallback title is used when the column is not in the cache; the
                    // on-demand page is still added.
                    titles.add("点播");
                }
                fragments.add(LinyiVodFragment.newInstance((long) c_id));
            }
        }
        if (fieldsMap.get("show_program_list") == null || Boolean.parseBoolean((String) fieldsMap.get("show_program_list"))) {
            if (fieldsMap.get("live_id") != null) {
                double live_id = (double) fieldsMap.get("live_id");
                if (live_id != 0) {
                    titles.add("节目单");
                    fragments.add(TvGeneralProgramListFragment.newInstance((long) live_id));
                }
            }
        }

        if (chatId != 0) {
            titles.add("边看边聊");
            // The chat page gets the app bar's current height, which is 0 if the bar has not yet
            // been laid out.
            fragments.add(TvChatFragment.newInstance(chatId, appBar.getHeight()));
        }


        // Each call replaces the pager's adapter, built on the child fragment manager so the pages
        // belong to this fragment.
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerContent.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(pagerContent);
        pagerContent.setCurrentItem(0);
        if (fragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.YAAN) {
            // Custom tab views are set after setupWithViewPager, because that call recreates the
            // tabs from the adapter titles.
            for (int i = 0; i < titles.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView2(getActivity(), i, titles));
                }
            }
        } else if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            for (int i = 0; i < titles.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(getActivity(), i, titles));
                }
            }
        }
    }

    public View getTabView(Context context, int position, List<String> titles) {
        // Inflating with a null parent drops the root's layout params; the title then gets the
        // bundled font resource.
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_normal, null);
        TextView textView = view.findViewById(R.id.tablayout_txt);
        textView.setText(titles.get(position));

        Typeface tf = ResourcesCompat.getFont(context, R.font.fangzheng_biaoysk_font);
        textView.setTypeface(tf);

        return view;
    }

    public View getTabView2(Context context, int position, List<String> titles) {
        // Same as getTabView but with the line layout and the default font.
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_line, null);
        TextView textView = view.findViewById(R.id.tablayout_txt);
        textView.setText(titles.get(position));
        return view;
    }

    /**
     * Returns when the fragment is not visible to the user or live is null. It also returns when
     * live is already the playing object and the player is playing its URL. Otherwise it stops the
     * old stream, moves the shared player into videoContainer, calls openVolunes and starts the
     * URL. Its prepared and error listeners hide or show the replay button, and the prepared
     * listener also reports the play with the live id, column id and name.
     */
    private void startPlay(ContentCmsInfoEntry.LiveBean live) {
        if (!getUserVisibleHint()) {
            return;
        }
        // 判断播放的直播流是否是同一个
        if (live == null) {
            return;
        }
        if (this.playingLive == live && getVideoPlayer() != null && getVideoPlayer().isPlay()
                && TextUtils.equals(this.playingLive.getPlayUrl(), getVideoPlayer().getPlayingUrl())) {
            return;
        }

        if (live != null) {
            // Stored before the URL check, so a stream without a URL still becomes the one the
            // replay button retries.
            playingLive = live;
            if (!TextUtils.isEmpty(live.getPlayUrl())) {
                if (getVideoPlayer() == null) {
                    return;
                }
                // killPlayer shows the replay button and detaches the player; the button is hidden
                // again only in onPrepared.
                killPlayer();

                addVideoPlayerToContainer(getVideoPlayer());
                ColumnBasicListManager.getInstance().openVolunes(getActivity());

                getVideoPlayer().start(live.getPlayUrl(), true, null);
                getVideoPlayer().setPreparedListener(new VideoAdwarePlayView.PreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer player) {
                        liveYvPlayBtn.setVisibility(View.GONE);
                        DataCollectionManager.getDataCollection().tvPlay(live.getId(), columnId, live.getName(), 60);
                    }
                });
                getVideoPlayer().setErrorListener(new VideoAdwarePlayView.ErrorListener() {
                    @Override
                    public void onError(IMediaPlayer iMediaPlayer) {
                        liveYvPlayBtn.setVisibility(View.VISIBLE);
                        ToastUtils.toastMsgFunction(getContext(), "播放失败");
                    }
                });
            } else {
                if (!getUserVisibleHint()) {
                    ToastUtils.toastMsgFunction(getContext(), "播放源无效");
                }
                killPlayer();
            }
        }
    }

    /**
     * Moves the activity's player to index 0 of videoContainer unless a VideoAdwarePlayView is
     * already there. The player is first removed from its current parent, because a view can have
     * only one parent and addView throws otherwise.
     */
    public void addVideoPlayerToContainer(VideoAdwarePlayView videoPlayer) {
        videoContainer.setVisibility(View.VISIBLE);
        if (videoContainer != null &&
                (videoContainer.getChildAt(0) == null ||
                        !(videoContainer.getChildAt(0) instanceof VideoAdwarePlayView))) {
            removeVideoPlayer();
            ViewGroup vp = (ViewGroup) videoPlayer.getParent();
            if (vp != null) {
                vp.removeView(videoPlayer);
            }
            videoContainer.addView(videoPlayer, 0);
        }
    }

    /**
     * Stops and releases the shared player and clears its three listeners so their callbacks stop
     * touching this fragment's views. It then detaches the player and shows the replay button;
     * with no player, it only shows the button.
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
            ViewGroup vp = (ViewGroup) getVideoPlayer().getParent();
            if (vp != null) {
                vp.removeView(getVideoPlayer());
            }
        }
    }

    /**
     * The player belongs to the host activity and is null in any other activity, so callers here
     * check for null before using it.
     */
    private VideoAdwarePlayView getVideoPlayer() {
        return getActivity() instanceof AbsVideoScreenSwitchActivity ? ((AbsVideoScreenSwitchActivity) getActivity()).getVideoPlayer() : null;
    }

    @Override
    public void getVodColumnAndChatContentSucceed(ColumnCmsEntry cmsEntry, ContentCmsInfoEntry contentCmsInfoEntry) {
        List<String> titles = new ArrayList<>();
        // 点播栏目
        titles.add(cmsEntry.getName());
        // 节目单
        titles.add("节目单");
        // 边看边聊
        titles.add(contentCmsInfoEntry.getTitle());
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LinyiVodFragment.newInstance(cmsEntry.getId()));
        fragments.add(TvGeneralProgramListFragment.newInstance(channelLiveId));
        fragments.add(TvChatFragment.newInstance(contentCmsInfoEntry.getId()));
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerContent.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(pagerContent);
        pagerContent.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        super.initView();
        // The channel strip scrolls horizontally.
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The replay button restarts the last chosen stream, and startPlay ignores a null stream
        // or one that is already playing.
        liveYvPlayBtn.setOnClickListener(v -> startPlay(playingLive));
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.YAAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            textName.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_tv;
    }

    @Override
    protected GeneralTVContract.Presenter getPresenter() {
        return new GeneralTVPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the content load, so visibility changes from this point on reach startPlay
        // and killPlayer.
        isViewCreated = true;
        mPresenter.getContent(columnId);
        initAction();
    }

    /**
     * Held from initAction until onDestroy, where it is disposed.
     */
    private Disposable programDisposable;

    public void initAction() {
        // 节目单
        programDisposable = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        // Only the tv-check action is handled. Its "programListUrl" extra is
                        // wrapped in a new LiveBean and played, which replaces playingLive while
                        // channelLiveId still holds the selected channel's id.
                        if (intent.getAction().equals("com.norrenia.lscms.app.util.ACTION_TV_CHECK")) {
                            String programListUrl = intent.getStringExtra("programListUrl");
                            ContentCmsInfoEntry.LiveBean liveBean = new ContentCmsInfoEntry.LiveBean();
                            liveBean.setM3u8_url(programListUrl);
                            startPlay(liveBean);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (programDisposable != null) {
            programDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the player's listeners, whose callbacks use this fragment's views, but leaves the
        // player running and attached; with isViewCreated false, setUserVisibleHint does nothing.
        isViewCreated = false;
        if (getVideoPlayer() != null) {
            getVideoPlayer().setPreparedListener(null);
            getVideoPlayer().setCompletionListener(null);
            getVideoPlayer().setErrorListener(null);
        }
    }
}
