/*
 * Shows a radio column's thumbnail and a play/pause button, and hosts a ProgramListFragment child
 * that plays the programme list. onCreate reads the column id from the arguments. initView loads
 * the icon, wires the button, asks the presenter for the column's content and attaches the child.
 * getContentSucceed then hands the first entry's live id to the child and registers a listener
 * that swaps the button image. Visibility changes and onStart/onStop pause and resume the child,
 * and isNeedPlay carries the "was playing" state from onStop to onStart.
 */
package com.norrenia.cms.ui.fragment.radio.chayu;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.ui.fragment.radio.linyi.contract.RadioContract;
import com.norrenia.cms.ui.fragment.radio.linyi.contract.RadioPresenter;
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.ProgramListFragment;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.audioplayer.AudioPlayMgrIjk;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.interceptor.Transformer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChayuRadioFragment extends BaseMvpFragment<RadioContract.Presenter> implements RadioContract.View {

    /**
     * onCreate reads the id back with requireArguments, so an instance built without this factory
     * fails in onCreate.
     */
    public static ChayuRadioFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        ChayuRadioFragment fragment = new ChayuRadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The annotations use R2 ids, while the generated binding class looks the same views up
     * through R.id.
     */
    @BindView(R2.id.image_thumbnail)
    ImageView imageThumbnail;
    @BindView(R2.id.image_play)
    ImageView imagePlay;
    private ProgramListFragment programListFragment;
    /**
     * Set only when onStop paused audio that was playing, so onStart resumes just that playback
     * and then clears the flag.
     */
    private boolean isNeedPlay = false;
    /**
     * True from initView until onDestroyView. Visibility changes outside that window are ignored
     * because the child fragment may not be attached yet.
     */
    private boolean isViewCreated;
    private long columnId;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) return;
        if (isVisibleToUser) {
            if (programListFragment != null) {
                programListFragment.setParentIsVisible(true);
            }

            // The child is marked visible at once, then started 200 ms later on the scheduler
            // chosen by Transformer.switchSchedulers, and marked visible again then.
            Observable.timer(200, TimeUnit.MILLISECONDS, Schedulers.io())
                    .compose(Transformer.switchSchedulers())
                    .subscribe(aLong -> {
                        if (programListFragment != null) {
                            programListFragment.start();
                            programListFragment.setParentIsVisible(true);
                        }
                    });
        } else {
            // When hidden, the child is paused and told its parent is no longer visible.
            if (programListFragment != null) {
                programListFragment.pause();
                programListFragment.setParentIsVisible(false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnId = requireArguments().getLong("columnId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chayu_radio;
    }

    @Override
    protected RadioContract.Presenter getPresenter() {
        return new RadioPresenter();
    }

    @Override
    public void getContentSucceed(List<ContentCmsEntry> contentEntries) {
        // An empty or invalid list, or a missing child, leaves the screen unchanged with no error
        // shown.
        if (CollectionUtil.isValid(contentEntries) && programListFragment != null) {
            // Keeps the button image in step with the child's playback: onPlay sets
            // icon_radio_play and onPause sets icon_radio_pause.
            programListFragment.setOnRadioStateChangeListener(new ProgramListFragment.OnRadioStateChangeListener() {
                @Override
                public void onPlay() {
                    imagePlay.setBackgroundResource(R.mipmap.icon_radio_play);
                }

                @Override
                public void onPause() {
                    imagePlay.setBackgroundResource(R.mipmap.icon_radio_pause);
                }
            });
            // Only the first content entry's live id is used. For example, with three entries, the
            // programmes come from entry 0 alone.
            programListFragment.getProgramData(getLiveId(contentEntries.get(0)));
        }
    }

    /**
     * RadioContract.View requires these callbacks; this fragment only uses getContentSucceed.
     */
    @Override
    public void getChatContentSucceed(ContentCmsInfoEntry cmsInfoEntry) {

    }

    @Override
    public void getContentAndLiveUrlSucceed(List<ContentCmsEntry> contents, List<ContentCmsInfoEntry.LiveBean> lives) {

    }

    @Override
    public void getVodColumnAndChatContentSucceed(ColumnCmsEntry column, ContentCmsInfoEntry chatContent) {

    }

    /**
     * The (double) cast unboxes a Double from the fields map, and the long cast truncates it, so
     * 42.0 becomes 42. A missing key throws NullPointerException on unboxing, and a non-Double
     * value throws ClassCastException.
     */
    private long getLiveId(ContentCmsEntry contentEntry) {
        return (long) (double) contentEntry.getFieldsMap().get("live_id");
    }

    @Override
    protected void initView() {
        super.initView();
        isViewCreated = true;
        // The column is taken from the locally held column list, and its icon URL is used
        // directly.
        ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
        ImageManager.getImageLoader().loadImage(imageThumbnail, columnCmsEntry.getIcon_url());
        // The toggle checks the shared AudioPlayMgrIjk player rather than the child's own state,
        // then pauses or starts the child accordingly.
        imagePlay.setOnClickListener(v -> {
            if (AudioPlayMgrIjk.getInstance().isPlaying()) {
                if (programListFragment != null) {
                    programListFragment.pause();
                }
            } else {
                if (programListFragment != null) {
                    programListFragment.start();
                }
            }

        });
        // The response arrives asynchronously in getContentSucceed, which checks again that the
        // child exists.
        mPresenter.getContent(columnId);
        // The same child instance is reused when the view is recreated, and replace keeps only one
        // fragment in the container.
        if (programListFragment == null) programListFragment = new ProgramListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.progress_list_container, programListFragment).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback resumes only if it was paused by onStop and the fragment is still marked
        // visible to the user.
        if (programListFragment != null && getUserVisibleHint() && isNeedPlay) {
            programListFragment.start();
            isNeedPlay = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is paused when the fragment stops, and the flag records that it should restart
        // in onStart.
        if (programListFragment != null && programListFragment.isPlaying()) {
            isNeedPlay = true;
            programListFragment.pause();
        }
    }

}
