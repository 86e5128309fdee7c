/*
 * Shows one radio column: a thumbnail, a horizontal strip of channels, a play button, and a
 * two-page pager holding a program list and a chat page. Setup runs as a chain. initView asks the
 * presenter for chat content, getChatContentSucceed builds the pager and asks for the channel
 * list, and getContentSucceed fills the strip and loads the first channel's programs. Playback
 * goes through the shared programListFragment. It is started or paused as the user-visible hint
 * changes, when the fragment stops and starts, and when the play button is tapped.
 */
package com.norrenia.cms.ui.fragment.radio.linyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.ProgramListFragment;
import com.norrenia.cms.ui.fragment.tv.TvChatFragment;
import com.norrenia.core.base.adapter.CommonFragmentPagerAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.audioplayer.AudioPlayMgrIjk;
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
import java.util.concurrent.TimeUnit;

public class YinyiRadioFragment extends BaseMvpFragment<RadioContract.Presenter> implements RadioContract.View {
    /**
     * Column to show. It is read from the arguments in onCreate and passed to every presenter
     * request.
     */
    private long columnId;
    /**
     * Created once in getChatContentSucceed and reused afterwards. It is null until then, which is
     * why most callers check it.
     */
    private ProgramListFragment programListFragment;
    private LinYiTvChannelAdapter channelAdapter;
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
    /**
     * True between initView and onDestroyView. setUserVisibleHint does nothing outside that
     * window, because the views and child fragments may not exist.
     */
    private boolean isViewCreated;

    /**
     * The column id travels in the arguments bundle under the key that onCreate reads back, so it
     * survives recreation. A fragment built without these arguments fails in onCreate, since
     * requireArguments throws when none are set.
     */
    public static YinyiRadioFragment newInstance(long columnId) {
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        YinyiRadioFragment fragment = new YinyiRadioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        // Every child fragment, the program list and chat pages included, gets the same visibility
        // as this one.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (CommonExtensionMethods.isValid(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
        if (isVisibleToUser) {
            if (programListFragment != null) {
                programListFragment.setParentIsVisible(true);
            }
            // Playback starts only after a 50 ms timer, and the callback checks the visible hint
            // again. A hide that arrives within those 50 ms therefore keeps the program list from
            // starting.
            Observable.timer(50, TimeUnit.MILLISECONDS, Schedulers.io())
                    .compose(Transformer.switchSchedulers())
                    .subscribe(aLong -> {
                        if ((programListFragment != null) && (getUserVisibleHint())) {
                            programListFragment.start();
                            programListFragment.setParentIsVisible(true);
                        }
                    });
        } else {
            if (programListFragment != null) {
                programListFragment.pause();
                programListFragment.setParentIsVisible(false);
            }
        }
    }

    /**
     * Lets an owner pause playback directly, with the same effect as the invisible branch of
     * setUserVisibleHint.
     */
    public void pauseRadioFragment() {
        if (programListFragment != null) {
            programListFragment.pause();
            programListFragment.setParentIsVisible(false);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Show and hide become user-visible hints on the children, so each child sees false while
        // hidden and true while shown.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (CommonExtensionMethods.isValid(fragments)) {
            for (Fragment fragment : fragments) {
                fragment.setUserVisibleHint(!hidden);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lin_yi_radio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnId = requireArguments().getLong("columnId");
    }

    @Override
    protected RadioContract.Presenter getPresenter() {
        return new RadioPresenter();
    }

    @Override
    public void getContentSucceed(List<ContentCmsEntry> contents) {
        // With one channel or none there is nothing to switch between, so the strip is hidden. For
        // example, an empty list or a single channel hides it, and two channels show it.
        if (contents != null && contents.size() <= 1)
            recyclerContent.setVisibility(View.GONE);
        else recyclerContent.setVisibility(View.VISIBLE);
        // The count shown per row is capped at 4.5 slots, so with 3 channels it is 3 and with 10
        // it is 4.5. A null contents list, which the check above allows, counts as none.
        channelAdapter = new LinYiTvChannelAdapter(Math.min(contents == null ? 0 : contents.size(), 4.5f));
        recyclerContent.setAdapter(channelAdapter);
        // Tapping a channel updates the title, moves the selection and reloads the program list
        // from that channel's fields.
        channelAdapter.setOnItemClickListener(((adapter, view, position) -> {
            this.textName.setText(channelAdapter.getItem(position).getTitle());
            channelAdapter.setSelected(position);
            setFieldsPlayUrl(channelAdapter.getItem(position).getFieldsMap());
        }));

        channelAdapter.setNewData(contents);

        // The first channel is selected by default. Its programs load only if the program list
        // already exists, as it does once getChatContentSucceed has run.
        if (CollectionUtil.isValid(contents)) {
            channelAdapter.setSelected(0);
            textName.setText(contents.get(0).getTitle());
            if (programListFragment != null) {
                // Keeps the play button's background in step with playback. imagePlay is checked
                // for null because the view binding clears it when the view is destroyed.
                programListFragment.setOnRadioStateChangeListener(new ProgramListFragment.OnRadioStateChangeListener() {
                    @Override
                    public void onPlay() {
                        if (imagePlay != null) {
                            imagePlay.setBackgroundResource(R.mipmap.icon_radio_play);
                        }
                    }

                    @Override
                    public void onPause() {
                        if (imagePlay != null) {
                            imagePlay.setBackgroundResource(R.mipmap.icon_radio_pause);
                        }
                    }
                });
                setFieldsPlayUrl(contents.get(0).getFieldsMap());
            }


        }
    }

    /**
     * Needs programListFragment to be set. A nonzero live_id is truncated to a long, so 3.0 loads
     * programs for id 3. When live_id is absent, a non-empty link_url is used, and with neither
     * value nothing loads. The live_id value must be a Double, or the cast throws.
     */
    public void setFieldsPlayUrl(Map<String, Object> fieldsMap) {

        // A live_id of 0 means no live stream, so the program list is loaded from link_url instead
        if (fieldsMap.get("live_id") != null) {
            double live_id = (double) fieldsMap.get("live_id");
            if (live_id == 0.0) {
                if (fieldsMap.get("link_url") != null) {
                    String link_url = (String) fieldsMap.get("link_url");
                    if (!TextUtils.isEmpty(link_url)) {
                        programListFragment.getProgramDataByUrl(link_url);
                    }
                }
            } else {
                programListFragment.getProgramData((long) live_id);
            }

        } else {
            if (fieldsMap.get("link_url") != null) {
                String link_url = (String) fieldsMap.get("link_url");
                if (!TextUtils.isEmpty(link_url)) {
                    programListFragment.getProgramDataByUrl(link_url);
                }
            }
        }

    }

    private long getLiveId(ContentCmsEntry contentCmsEntry) {
        double live_id = (double) contentCmsEntry.getFieldsMap().get("live_id");
        return (long) live_id;
    }

    @Override
    public void getChatContentSucceed(ContentCmsInfoEntry chatContent) {
        // The channel list is requested here, so each chat result is followed by a
        // getContentSucceed call. programListFragment is assigned further down in this same
        // method.
        mPresenter.getContent(columnId);
        List<String> titles = new ArrayList<>();
        // Tab titles pair with the fragments below by index: the first, fixed title goes with the
        // program list, and the chat entry's title goes with the chat page.
        titles.add("节目单");
        titles.add(chatContent.getTitle());
        List<Fragment> fragments = new ArrayList<>();
        // Reusing the existing program list keeps its listener and loaded data if a second chat
        // result arrives. The chat page, by contrast, is rebuilt each time.
        if (programListFragment == null) {
            programListFragment = new ProgramListFragment();
        }
        fragments.add(programListFragment);
        // The program list takes this fragment's current visible hint as its parent visibility.
        programListFragment.setParentIsVisible(getUserVisibleHint());
        fragments.add(TvChatFragment.newInstance(chatContent.getId()));
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        pagerContent.setAdapter(adapter);
        tabLayout.setupWithViewPager(pagerContent);
        pagerContent.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        super.initView();
        isViewCreated = true;
        ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findEntryById(columnId);
        // Without a cached column entry, setup stops here. No layout manager, play listener or
        // chat request is set up, so the pager and channel strip stay empty.
        if (entry == null) {
            return;
        }
        ImageManager.getImageLoader().loadImage(imageThumbnail, entry.getIcon_url());

        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The shared player's state decides the action. A tap pauses whenever anything is playing,
        // and it starts playback only while this fragment is visible to the user.
        imagePlay.setOnClickListener(view -> {
            if (AudioPlayMgrIjk.getInstance().isPlaying()) {
                if (programListFragment != null) {
                    programListFragment.pause();
                }
            } else {
                if ((programListFragment != null) && (getUserVisibleHint())) {
                    programListFragment.start();
                }
            }
        });
        mPresenter.getChatContent(columnId);

    }

    @Override
    public void getContentAndLiveUrlSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> liveBeans) {

    }

    @Override
    public void getVodColumnAndChatContentSucceed(ColumnCmsEntry columnCmsEntry, ContentCmsInfoEntry chatContent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    /**
     * Set by onStop when it paused active playback, so that onStart resumes only playback the stop
     * interrupted.
     */
    private boolean isNeedPlay = false;

    @Override
    public void onStart() {
        super.onStart();
        if (programListFragment != null) {
            // Resumes only while visible. Otherwise the flag stays set, and a later onStart can
            // still resume.
            if (getUserVisibleHint() && isNeedPlay) {
                programListFragment.start();
                isNeedPlay = false;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (programListFragment != null) {
            if (programListFragment.isPlaying()) {
                isNeedPlay = true;
                programListFragment.pause();
            }
        }
    }
}
