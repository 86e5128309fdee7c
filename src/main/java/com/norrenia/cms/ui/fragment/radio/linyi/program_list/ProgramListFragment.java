/*
 * Shows one day's schedule for a live radio channel and plays entries through the shared
 * AudioPlayMgrIjk player. The presenter returns a list whose first entry is the live stream. The
 * fragment removes that entry from the rows but keeps it, or the entry marked as airing now, as
 * playingProgram, and starts it only when both the parent and this fragment are visible. Row taps,
 * start() and pause() all go through startPlay or pause, which flip the select and playing flags
 * on the models and refresh the adapter so the row colours follow. They also notify the optional
 * listener.
 */
package com.norrenia.cms.ui.fragment.radio.linyi.program_list;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.contract.ProgramListContract;
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.contract.ProgramListPresenter;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.base.refresh.IRefreshLoader;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.audioplayer.AudioPlayMgrIjk;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.List;

/**
 * Describe: 节目单页面   第一个是直播链接
 */
public class ProgramListFragment extends BaseRecyclerRefreshFragment<ProgramListContract.Presenter> implements ProgramListContract.View {
    private ProgramListAdapter programListAdapter;
    /**
     * The entry chosen for playback. It may not be a visible row, for example the removed live
     * entry or a model built from a bare URL.
     */
    private ProgramListModel playingProgram;
    private long liveId;
    /**
     * Set by the host. Autoplay after loading needs this and getUserVisibleHint() to both be true.
     */
    private boolean parentIsVisible = false;

    private OnRadioStateChangeListener onRadioStateChangeListener;

    /**
     * Any current stream is released first, so the old channel stops before the new list arrives.
     * The request asks for today's date as yyyy-MM-dd, computed from seconds, page 1.
     */
    public void getProgramData(long liveId) {
        if (playingProgram != null) {
            playingProgram = null;
            AudioPlayMgrIjk.getInstance().release();
        }
        this.liveId = liveId;
        mPresenter.getProgramList(liveId, CommonExtensionMethods.getTimeString("yyyy-MM-dd", System.currentTimeMillis() / 1000), 1);
    }

    //获取播放链接
    public void getProgramDataByUrl(String url) {
        if (playingProgram != null) {
            playingProgram = null;
            AudioPlayMgrIjk.getInstance().release();
        }
        playingProgram = new ProgramListModel();
        playingProgram.setUrl(url);
        if (parentIsVisible && getUserVisibleHint()) {
            startPlay(playingProgram);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // A bare URL has no schedule, so the rows are cleared and the empty layout is shown while
        // that URL is played.
        programListAdapter.setNewData(null);
    }

    @Override
    protected IRefreshLoader.MODE getMode() {
        return IRefreshLoader.MODE.NONE;
    }

    @Override
    public void onRequestLoad(int size, int pageCount) {

    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public void getProgramListSucceed(List<ProgramListModel> list) {
        if (CollectionUtil.isValid(list)) {
            // Index 0 is the live entry inserted by the presenter. It is taken out of the rows but
            // kept as the fallback when no program is marked as airing.
            playingProgram = list.get(0);
            list.remove(0);
            for (ProgramListModel model : list) {
                // The presenter selects the program airing now and gives it the live URL. For
                // example, [live, 08:00 selected, 09:00] leaves playingProgram as the 08:00 item,
                // with two rows shown.
                if (model.isSelect()) {
                    playingProgram = model;
                    break;
                }
            }
            if (parentIsVisible && getUserVisibleHint()) {
                startPlay(playingProgram);
            }
        }
        // This is checked after the live entry was removed, so a response holding only the live
        // entry shows the empty layout.
        if (CollectionUtil.isValid(list)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        programListAdapter.setNewData(list);
    }

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        programListAdapter = new ProgramListAdapter();
        recyclerContent.setAdapter(programListAdapter);
        programListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProgramListModel programListModel = programListAdapter.getItem(position);
                startPlay(programListModel);
            }
        });
    }

    @Override
    protected ProgramListContract.Presenter getPresenter() {
        return new ProgramListPresenter();
    }


    private void startPlay(ProgramListModel programListModel) {
        if (programListModel == null) {
            return;
        }

        // Programs that have not started yet, with a start in seconds later than now, are ignored
        // without a message.
        if (programListModel.getStartTime() > System.currentTimeMillis() / 1000) {
            return;
        }

        if (TextUtils.isEmpty(programListModel.getUrl())) {
            if (getUserVisibleHint()) {
                ToastUtils.toastMsgFunction(getContext(), "播放源无效");
            }

            return;
        }

        // Tapping the entry that is already playing stops it instead of restarting it.
        if (programListModel == playingProgram && AudioPlayMgrIjk.getInstance().isPlaying()) {
            pause();    //停止
            return;
        }

        // The previous entry's flags are cleared so that only one row is drawn as selected.
        if (playingProgram != null) {
            playingProgram.setPlaying(false);
            playingProgram.setSelect(false);
        }

        programListModel.setPlaying(true);
        programListModel.setSelect(true);
        playingProgram = programListModel;
        // The rows are refreshed before the player starts, so the red highlight moves at once.
        programListAdapter.notifyDataSetChanged();

        AudioPlayMgrIjk.getInstance().start(programListModel.getUrl(), new AudioPlayMgrIjk.OnMediaPlayListener() {
            @Override
            public void onPrepared(long start_tick) {
            }

            @Override
            public void onStart(String url) {
            }

            @Override
            public void onCompletion(String url) {
                // Both completion and error go through pause(), so the player is released and the
                // listener gets onPause.
                pause();
            }

            @Override
            public void onError(String url) {
                if (getUserVisibleHint()) {
                    ToastUtils.toastMsgFunction(getContext(), "播放失败");
                }
                pause();
            }
        });

        if (onRadioStateChangeListener != null) {
            onRadioStateChangeListener.onPlay();
        }
    }

    /**
     * Replays the last chosen entry. Because startPlay toggles, calling this while that entry is
     * playing pauses it.
     */
    public void start() {
        startPlay(playingProgram);
    }

    public boolean isPlaying() {
        return AudioPlayMgrIjk.getInstance().isPlaying();
    }

    /**
     * Releases the player rather than pausing it, so a later start() opens the URL again. The
     * select flag stays set, so the row stays highlighted.
     */
    public void pause() {
        if (playingProgram != null) {
            playingProgram.setPlaying(false);
            AudioPlayMgrIjk.getInstance().release();
            programListAdapter.notifyDataSetChanged();
            if (onRadioStateChangeListener != null) {
                onRadioStateChangeListener.onPause();
            }
        }
    }

    public boolean isParentIsVisible() {
        return parentIsVisible;
    }

    public void setParentIsVisible(boolean parentIsVisible) {
        this.parentIsVisible = parentIsVisible;
    }

    public void setOnRadioStateChangeListener(OnRadioStateChangeListener onRadioStateChangeListener) {
        this.onRadioStateChangeListener = onRadioStateChangeListener;
    }

    public interface OnRadioStateChangeListener {

        void onPlay();

        void onPause();

    }
}
