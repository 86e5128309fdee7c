/*
 * Shows a radio column as a horizontal strip of live channels, with a play button and a tabbed
 * pager below. initView looks up the column in ColumnBasicListManager, loading the whole column
 * list first when it is absent, then asks the presenter for the column's contents and live URLs.
 * getContentAndLiveUrlSucceed fills the strip, attaches a play URL to each channel and picks the
 * selected one, then either asks the presenter for a chat room or builds the tabs directly. The
 * click handlers, the visibility callbacks and the RxBus listener all share selectPosition,
 * contentsList and channelAdapter, and playback goes to the home router's float player through
 * setFloatEntity.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.ui.adapter.tv.LinYiTvChannelAdapter;
import com.norrenia.cms.ui.fragment.radio.general.GeneralRadioContract;
import com.norrenia.cms.ui.fragment.radio.general.GeneralRadioPresenter;
import com.norrenia.cms.ui.fragment.tv.TvChatFragment;
import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of GeneralRadioContract: the presenter from getPresenter answers
 * getContentAndLiveUrl with getContentAndLiveUrlSucceed and getChatContent with
 * getChatContentSucceed.
 */
public class NormalGeneralRadioFragment extends BaseMvpFragment<GeneralRadioContract.Presenter> implements GeneralRadioContract.View {

    @BindView(R2.id.image_thumbnail)
    ImageView imageThumbnail;
    @BindView(R2.id.image_play)
    ImageView imagePlay;
    @BindView(R2.id.text_name)
    TextView textName;
    @BindView(R2.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.pager_content)
    ViewPager pagerContent;
    @BindView(R2.id.title_recycler_content_ll)
    LinearLayout titleRecyclerContentLl;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;

    /**
     * Set in initView and cleared in onDestroyView; while it is false, setUserVisibleHint records
     * visibility but touches no views or child fragments.
     */
    private boolean isViewCreated;
    /**
     * Last value passed to setUserVisibleHint; a content load starts the first channel only while
     * it is true, and initView hides the play button when it is true.
     */
    private boolean isVisible = false;

    /**
     * Read from the arguments in onCreate; stays 0 when there are no arguments.
     */
    private long columnId;

    /**
     * Starts empty, so the play button and the visibility path do nothing before the first load;
     * it is replaced by the loaded list at the end of getContentAndLiveUrlSucceed.
     */
    private List<ContentCmsEntry> contentsList = new ArrayList<>();
    /**
     * Recreated on every content load; it is null until the first load finishes.
     */
    private LinYiTvChannelAdapter channelAdapter;
    /**
     * Index of the selected channel in contentsList; it survives reloads and is reset to 0 when it
     * falls past the end of a new list.
     */
    private int selectPosition = 0;

    /**
     * Subscription to the RxBus audio events, replaced by initAction and disposed when the view or
     * the fragment is destroyed.
     */
    private Disposable closeDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_general_radio;
    }

    /**
     * Stores the column id under "columnId", the key onCreate reads back.
     */
    public static NormalGeneralRadioFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        NormalGeneralRadioFragment fragment = new NormalGeneralRadioFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Used by pager-style hosts: it passes visibility on to the child tab fragments and, on
     * becoming visible while the main tab float view is not playing, shows the play button
     * (LUZHOU) or starts the selected channel.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (!isViewCreated) {
            return;
        }

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (CommonExtensionMethods.isValid(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
        if (isVisibleToUser) {
            if (!RouteCenter.homeRouter().isMainTabFloatViewPlaying()) {
                if (!contentsList.isEmpty()) {
                    if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                        imagePlay.setVisibility(View.VISIBLE);
                    } else {
                        setFloatEntity(contentsList, contentsList.get(selectPosition).getId(), true);
                        imagePlay.setVisibility(View.GONE);
                    }
                    // channelAdapter is set whenever contentsList is non-empty, because both are
                    // assigned by the same content load and the adapter is assigned first.
                    channelAdapter.setSelected(selectPosition);

                }
            }
        }

    }

    /**
     * Passes the inverse of hidden to the child fragments as their visibility; unlike
     * setUserVisibleHint it neither updates isVisible nor starts playback.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (CommonExtensionMethods.isValid(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(!hidden);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            columnId = bundle.getLong("columnId");
        }
    }

    /**
     * Does nothing here; the tabs are built from getChatContentSucceed instead.
     */
    @Override
    public void getVodColumnAndChatContentSucceed(ColumnCmsEntry cmsColumn, ContentCmsInfoEntry chatContent) {


    }

    /**
     * Handles the loaded channel list: it fills the strip, attaches play URLs, selects a channel
     * and starts either the chat lookup or the tab build for it.
     */
    @Override
    public void getContentAndLiveUrlSucceed(List<ContentCmsEntry> contentsList, List<ContentCmsInfoEntry.LiveBean> liveUrl) {
        // The strip header is hidden when there are zero or one channels, since there is nothing
        // to choose between.
        if (contentsList != null && contentsList.size() <= 1) {
            titleRecyclerContentLl.setVisibility(View.GONE);
        } else {
            titleRecyclerContentLl.setVisibility(View.VISIBLE);
        }
        // Passes the channel count capped at 5.5, for example 3 channels give 3.0 and 8 channels
        // give 5.5.
        channelAdapter = new LinYiTvChannelAdapter(Math.min(contentsList.size(), 5.5f));
        recyclerContent.setAdapter(channelAdapter);
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            imagePlay.setVisibility(View.GONE);
            textName.setText(channelAdapter.getItem(position).getTitle());
            channelAdapter.setSelected(position);
            // Reads the field rather than the parameter; by the time anyone clicks, the field
            // holds this same list, assigned at the end of this method.
            setFloatEntity(this.contentsList, channelAdapter.getItem(position).getId(), true);
            selectPosition = position;
            Map<String, Object> map = channelAdapter.getItem(position).getFieldsMap();

            // A missing "show_chat_room" or a value that parses as true (case-insensitive "true")
            // asks for the chat room; any other string builds the tabs without a chat tab, because
            // 0 is passed as the chat column.
            if (null == map.get("show_chat_room") || Boolean.parseBoolean((String) map.get("show_chat_room"))) {
                mPresenter.getChatContent(channelAdapter.getItem(position), "radio_listen_talk");
            } else {
                setTabData(channelAdapter.getItem(position), 0);
            }


        });
        channelAdapter.setNewData(contentsList);
        if (CollectionUtil.isValid(contentsList)) {
            channelAdapter.setSelected(0);
            textName.setText(contentsList.get(0).getTitle());
            // Fills each entry's URL and radio type before any setFloatEntity call, because
            // setFloatEntity copies these values into the float entities.
            for (int i = 0; i < contentsList.size(); i++) {
                HashMap<String, Object> fieldsMap = contentsList.get(i).getFieldsMap();
                String playUrl = setFieldsPlayUrl(fieldsMap, liveUrl);
                contentsList.get(i).setUrl(playUrl);
                contentsList.get(i).setRadioType("live");
            }
            // Starts the first channel only when nothing is playing in the main tab float view and
            // the fragment is visible; LUZHOU builds just reset the selection without starting
            // playback.
            if (RouteCenter.homeRouter() != null && !RouteCenter.homeRouter().isMainTabFloatViewPlaying() && isVisible) {
                if (AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU) {
                    setFloatEntity(contentsList, contentsList.get(0).getId(), true);
                }
                selectPosition = 0;
            } else {
                // select the channel that is already playing
                for (int i = 0; i < contentsList.size(); i++) {
                    if (RouteCenter.homeRouter() != null && contentsList.get(i).getId() == RouteCenter.homeRouter().getAudioPlayingId()) {
                        selectPosition = i;
                        channelAdapter.setSelected(i);
                    }
                }
            }

            // If no channel matches the playing id, selectPosition keeps its previous value, or
            // falls back to 0 when that value lies past the end of this list.
            if (selectPosition >= contentsList.size()) {
                selectPosition = 0;
            }
            // The chat or tab setup always follows the channel that ended up selected, whether it
            // came from the first item, the playing id or the earlier selection.
            Map<String, Object> map = contentsList.get(selectPosition).getFieldsMap();
            if (null == map.get("show_chat_room") || Boolean.parseBoolean((String) map.get("show_chat_room"))) {
                mPresenter.getChatContent(contentsList.get(selectPosition), "radio_listen_talk");
            } else {
                setTabData(contentsList.get(selectPosition), 0);
            }
        }
        // Assigned last; from here on the click handler, the play button and the bus listener read
        // the new list.
        this.contentsList = contentsList;
    }


    /**
     * Rebuilds the pager with up to three tabs in a fixed order: the VOD column, the program list
     * and, when cmsColumnId is non-zero, the chat room. Each call replaces the previous adapter
     * and its tabs.
     */
    public void setTabData(ContentCmsEntry model, long cmsColumnId) {
        List<String> tabNames = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        Map<String, Object> map = model.getFieldsMap();
        if (map.get("column_id") != null) {
            // Numeric fields arrive as doubles, so the value is cast to double and then narrowed
            // to long; a value of 0 counts as no column.
            double column_id = (double) map.get("column_id");
            if (column_id != 0) {

                // The tab is titled with the column's name when that column is in the loaded
                // column list, and with a fixed label otherwise.
                ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findEntryById((long) column_id);
                if (columnCmsEntry != null) {
                    tabNames.add(columnCmsEntry.getName());
                } else {
                    tabNames.add("点播");
                }
                fragmentList.add(AudioVodFragment.newInstance((long) column_id));
            }
        }
        // "show_program_list" follows the same rule as "show_chat_room": a missing value or "true"
        // shows the tab, and the tab also needs a non-zero live_id.
        if (null == map.get("show_program_list") || Boolean.parseBoolean((String) map.get("show_program_list"))) {
            if (map.get("live_id") != null) {
                double live_id = (double) map.get("live_id");
                if (live_id != 0) {

                    tabNames.add("节目单");
                    fragmentList.add(RadioGeneralProgramListFragment.newInstance((long) live_id, model.getThumb()));
                }
            }
        }

        // A value of 0, as passed from the show_chat_room=false path, leaves out the chat tab.
        if (cmsColumnId != 0) {
            tabNames.add("边听边聊");
            // The app bar's height is read at this moment, so it is 0 if the app bar has not been
            // laid out yet.
            fragmentList.add(TvChatFragment.newInstance(cmsColumnId, appBar.getHeight()));
        }
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabNames);
        pagerContent.setAdapter(fragmentPagerAdapter);
        tabLayout.setupWithViewPager(pagerContent);
        pagerContent.setCurrentItem(0);
        // With one or zero tabs the tab bar is hidden and the pager alone shows the content.
        if (fragmentList.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        // YAAN and LUZHOU builds replace each tab's default view with a custom one;
        // setupWithViewPager must run first so that the tabs exist for getTabAt.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.YAAN) {
            for (int i = 0; i < tabNames.size(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(getTabView2(getActivity(), i, tabNames));
                }
            }
        } else if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            for (int i = 0; i < tabNames.size(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(getTabView(getActivity(), i, tabNames));
                }
            }
        }

    }

    /**
     * Tab view for LUZHOU builds: it is inflated without a parent and shows the tab name in the
     * bundled font.
     */
    public View getTabView(Context context, int position, List<String> tabNames) {
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_normal, null);

        TextView text = (TextView) view.findViewById(R.id.tablayout_txt);
        text.setText(tabNames.get(position));
        Typeface typeface = ResourcesCompat.getFont(context, R.font.fangzheng_biaoysk_font);
        text.setTypeface(typeface);

        return view;
    }

    /**
     * Tab view for YAAN builds, with the plain line-style layout and the default font.
     */
    public View getTabView2(Context context, int position, List<String> tabNames) {
        View view = LayoutInflater.from(context).inflate(R.layout.tablayout_text_layout_line, null);
        TextView text = (TextView) view.findViewById(R.id.tablayout_txt);
        text.setText(tabNames.get(position));
        return view;
    }


    /**
     * Picks a channel's play URL. With live_id, it uses the playUrl of the LiveBean whose id
     * matches, falling back to a non-empty link_url when that playUrl is empty; without live_id,
     * it uses link_url alone. For example, live_id 12.0 matches the LiveBean with id 12, and if
     * none matches the result is "".
     */
    public String setFieldsPlayUrl(Map<String, Object> fieldsMap, List<ContentCmsInfoEntry.LiveBean> liveUrl) {
        String liveUrlStr = "";
        if (fieldsMap.get("live_id") != null) {
            double live_id = (double) fieldsMap.get("live_id");
            if (CommonExtensionMethods.isValid(liveUrl)) {
                // The loop does not stop at the first match, so if several beans share the id, the
                // last one decides.
                for (ContentCmsInfoEntry.LiveBean liveBean : liveUrl) {
                    if (liveBean.getId() == (long) live_id) {
                        liveUrlStr = liveBean.getPlayUrl();
                        if (TextUtils.isEmpty(liveBean.getPlayUrl()) && fieldsMap.get("link_url") != null) {
                            String link_url = (String) fieldsMap.get("link_url");
                            if (!TextUtils.isEmpty(link_url)) {
                                liveUrlStr = link_url;
                            }
                        }
                    }
                }
            }
        } else {
            if (fieldsMap.get("link_url") != null) {
                String link_url = (String) fieldsMap.get("link_url");
                if (!TextUtils.isEmpty(link_url)) {
                    liveUrlStr = link_url;
                }
            }

        }
        return liveUrlStr;
    }

    /**
     * Uses the chat content's id as the chat column when the lookup returned one, and otherwise
     * the channel's own id.
     */
    @Override
    public void getChatContentSucceed(ContentCmsEntry cmsEntry, ContentCmsInfoEntry chatContent) {
        if (chatContent != null) {
            setTabData(cmsEntry, chatContent.getId());
        } else {
            setTabData(cmsEntry, cmsEntry.getId());
        }
    }

    /**
     * Hands the whole channel list to the home router's float player as FloatViewEntity items, all
     * marked live, along with the id to start and whether to autoplay. Nothing is sent when there
     * is no home router.
     */
    public void setFloatEntity(List<ContentCmsEntry> list, long id, boolean autoPlay) {
        List<FloatViewEntity> floatEntities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            FloatViewEntity floatViewEntity = new FloatViewEntity();
            floatViewEntity.setTitle(list.get(i).getTitle());
            floatViewEntity.setAudioUrl(list.get(i).getUrl());
            floatViewEntity.setThumbUrl(list.get(i).getThumb());
            floatViewEntity.setDesc(list.get(i).getSummary());
            floatViewEntity.setType(list.get(i).getRadioType());
            floatViewEntity.setId(list.get(i).getId());
            floatViewEntity.setLive(true);
            floatEntities.add(floatViewEntity);

        }
        Intent intent = new Intent();
        intent.putExtra("entities", (Serializable) floatEntities);
        intent.putExtra("audioId", id);
        intent.putExtra("autoPlay", autoPlay);
        if (RouteCenter.homeRouter() != null) {
            RouteCenter.homeRouter().showInnerRadioView(intent);
        }
    }

    /**
     * Sets up the channel strip and the play button and then requests the column's contents. It
     * runs again after the column list loads, when the column is not found the first time.
     */
    @Override
    protected void initView() {
        super.initView();
        // Set before any early return, so setUserVisibleHint works with the views even while the
        // column list is still loading.
        isViewCreated = true;
        ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
        // When the column is not found and no column list is loaded, all columns are fetched and
        // initView runs again. When a list is loaded but lacks the column, the view is left
        // unfilled.
        if (columnCmsEntry == null) {
            if (ColumnBasicListManager.getInstance().get_columnList() == null) {
                ColumnHelperManager columnHelperManager = new ColumnHelperManager(getContext());
                columnHelperManager.setCallback(new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
                    @Override
                    public void onSuccess(boolean fromCache, ArrayList<ColumnCmsEntry> data) {
                        ColumnBasicListManager.getInstance().set_columnList(data);
                        // Runs again now that the list is stored, so findEntryById can succeed on
                        // this pass.
                        initView();
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
                columnHelperManager.getAllColumns(false);
            }
            return;
        }
        ImageManager.getImageLoader().loadImage(imageThumbnail, columnCmsEntry.getIcon_url());
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // LUZHOU always shows the play button at first; other builds hide it when the fragment is
        // visible (its load will autoplay) or when the float view is already playing.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            imagePlay.setVisibility(View.VISIBLE);
        } else {
            if (isVisible || (RouteCenter.homeRouter() != null && RouteCenter.homeRouter().isMainTabFloatViewPlaying())) {
                imagePlay.setVisibility(View.GONE);
            } else {
                imagePlay.setVisibility(View.VISIBLE);
            }
        }
        imagePlay.setOnClickListener((view) -> {
            // Does nothing before the first content load, when contentsList is still empty.
            if (!contentsList.isEmpty()) {
                setFloatEntity(contentsList, contentsList.get(selectPosition).getId(), true);
                channelAdapter.setSelected(selectPosition);
                imagePlay.setVisibility(View.GONE);
            }
        });
        // The reply arrives in getContentAndLiveUrlSucceed, which sets channelAdapter and
        // contentsList.
        mPresenter.getContentAndLiveUrl(columnId);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.YAAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            textName.setVisibility(View.GONE);
        }

        initAction();
    }

    /**
     * Listens on the app-wide bus: a close event shows the play button again, and a check event
     * moves the selection to whichever channel is now playing. The subscription lives until
     * onDestroyView and is made again when the view is recreated.
     */
    public void initAction() {
        // Disposes any earlier subscription first, because initView, and with it initAction, can
        // run more than once.
        if (closeDisposable != null) {
            closeDisposable.dispose();
        }

        // Events are handled on the main thread because every branch changes views.
        closeDisposable = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(intent -> {
            if (intent != null && TextUtils.equals("com.norrenia.lscms.app.util.ACTION_AUDIO_CLOSE", intent.getAction())) {
                imagePlay.setVisibility(View.VISIBLE);
            } else if (intent != null && TextUtils.equals("com.norrenia.lscms.app.util.ACTION_AUDIO_CHECK", intent.getAction())) {
                boolean isCheck = false;
                // channelAdapter is only created by the first content load, so a check event
                // arriving before that load finds no channel to select.
                for (int i = 0; channelAdapter != null && i < channelAdapter.getData().size(); i++) {
                    if (channelAdapter.getData().get(i).getId() == RouteCenter.homeRouter().getAudioPlayingId()) {
                        imagePlay.setVisibility(View.GONE);
                        textName.setText(channelAdapter.getData().get(i).getTitle());
                        channelAdapter.setSelected(i);
                        selectPosition = i;
                        Map<String, Object> map = channelAdapter.getData().get(i).getFieldsMap();
                        if (null == map.get("show_chat_room") || Boolean.parseBoolean((String) map.get("show_chat_room"))) {
                            mPresenter.getChatContent(channelAdapter.getData().get(i), "radio_listen_talk");
                        } else {
                            setTabData(channelAdapter.getData().get(i), 0);
                        }
                        isCheck = true;
                    }
                }
                // On LUZHOU builds the play button comes back when the playing audio is none of
                // this column's channels.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    if (!isCheck) {
                        imagePlay.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeDisposable != null) {
            closeDisposable.dispose();
        }
    }

    /**
     * Clearing the flag stops setUserVisibleHint from using views that are now gone; the bus
     * subscription is disposed so its events no longer reach them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        if (closeDisposable != null) {
            closeDisposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected GeneralRadioContract.Presenter getPresenter() {
        return new GeneralRadioPresenter();
    }
}
