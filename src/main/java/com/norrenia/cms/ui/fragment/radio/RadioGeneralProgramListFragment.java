/*
 * Shows a strip of seven dates (the past six days plus today) and the program schedule of one live
 * channel for the chosen date, and hands a chosen program to the app's floating radio player.
 * onViewCreated reads the arguments, initWeeksc fills dataList, and initData binds both lists and
 * asks the presenter for today's schedule. Each result arrives in getProgramListSucceed, which
 * finds the flagged program, may start it, and scrolls to it. The autoPlay flag starts true and
 * turns false on any user tap. playingProgram is shared by startPlay, start and pause.
 */
package com.norrenia.cms.ui.fragment.radio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.entity.ProgramListModel;
import com.norrenia.cms.entity.TvGeneralBean;
import com.norrenia.cms.ui.adapter.tv.TvGeneralProgramListDateAdapter;
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.ProgramListAdapter;
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.contract.ProgramListContract;
import com.norrenia.cms.ui.fragment.radio.linyi.program_list.contract.ProgramListPresenter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.model.FloatViewEntity;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RadioGeneralProgramListFragment extends BaseMvpFragment<ProgramListPresenter> implements ProgramListContract.View {

    @BindView(R2.id.general_programlist_data_recycle)
    RecyclerView generalProgramlistDataRecycle;
    @BindView(R2.id.general_programlist_recycle)
    RecyclerView generalProgramlistRecycle;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;

    private TvGeneralProgramListDateAdapter dateAdapter;
    private ProgramListAdapter programListAdapter;

    /**
     * Stays 0 when no arguments were given, and then no schedule request is ever sent.
     */
    private long liveId;
    private String thumb;
    /**
     * True until the user taps a date or a program. It decides whether a loaded schedule starts
     * playback by itself, and whether startPlay may show a toast.
     */
    private boolean autoPlay = true;
    /**
     * Date entries ordered oldest first, with today last and selected. The date adapter shows this
     * same list.
     */
    private List<TvGeneralBean> dataList = new ArrayList<>();
    @BindView(R2.id.nest_scroll_view)
    NestedScrollView nestScrollView;

    /**
     * The program currently marked as playing. Clicks compare against it by reference, and start
     * and pause toggle its flag.
     */
    private ProgramListModel playingProgram;

    public RadioGeneralProgramListFragment() {
        // Required empty public constructor
    }

    public static RadioGeneralProgramListFragment newInstance(long liveId, String thumb) {
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        args.putString("thumb", thumb);
        RadioGeneralProgramListFragment fragment = new RadioGeneralProgramListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_programlist;
    }

    @Override
    protected ProgramListPresenter getPresenter() {
        return new ProgramListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, liveId stays 0 and thumb stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getLong("liveId");
            thumb = arguments.getString("thumb");
        }
        // dataList has to be filled before initData gives it to the date adapter.
        initWeeksc();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 星期数据
     */
    public void initWeeksc() {
        // Builds today's entry: weekday label, MM/dd text for display, and a yyyy-MM-dd value that
        // is later sent to the presenter. It marks that entry selected, then lets fillWeeks add
        // the earlier days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        Calendar calendar = Calendar.getInstance();
        String date = sdf.format(calendar.getTime());
        String week = getWeek(calendar.getTime());
        String weekDay = simpleDateFormat.format(calendar.getTime());
        TvGeneralBean todayBean = new TvGeneralBean(week, weekDay, date, true);
        // Clearing first keeps repeated calls from stacking extra dates.
        dataList.clear();
        dataList.add(todayBean);
        fillWeeks(week, calendar);
    }

    /**
     * Moves the given calendar back one day six times and inserts each day at index 0. If today is
     * a Wednesday, the list ends up Thursday through Wednesday. The caller's calendar is left six
     * days earlier.
     */
    public void fillWeeks(String weekToday, Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DATE, -1);
            String weekDay = simpleDateFormat.format(calendar.getTime());
            String date = sdf.format(calendar.getTime());
            String week = getWeek(calendar.getTime());
            TvGeneralBean todayBean = new TvGeneralBean(week, weekDay, date, false);
            dataList.add(0, todayBean);
        }
    }


    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the Sunday-first
     * labels. For example, Monday gives 2, index 1, and the second label.
     */
    public String getWeek(Date date) {  //根据时间取得星期几
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (week_index < 0) {
            week_index = 0;
        }
        return weeks[week_index];
    }


    public void initData() {
        generalProgramlistDataRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        generalProgramlistDataRecycle.setAdapter(dateAdapter = new TvGeneralProgramListDateAdapter(R.layout.item_tv_general_programlist_date, dataList));
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TvGeneralBean> data = adapter.getData();
                // Tapping the date that is already selected does nothing. Otherwise only the
                // tapped date stays selected, autoPlay is cleared so the new schedule will not
                // start playing by itself, and that date's yyyy-MM-dd value is requested.
                if (!data.get(position).isSelect()) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    autoPlay = false;
                    dateAdapter.notifyDataSetChanged();
                    if (liveId != 0) {
                        mPresenter.getProgramList(liveId, data.get(position).getData(), 1);
                    }
                }
            }
        });

        generalProgramlistRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        generalProgramlistRecycle.setAdapter(programListAdapter = new ProgramListAdapter());
        // The outer NestedScrollView does the scrolling, so the delayed scroll in
        // getProgramListSucceed moves that view rather than this list.
        generalProgramlistRecycle.setNestedScrollingEnabled(false);
        programListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reference comparison, so tapping the program already playing does nothing.
                if (programListAdapter.getItem(position) != playingProgram) {
                    autoPlay = false;
                    ProgramListModel programListModel = programListAdapter.getItem(position);
                    startPlay(programListModel);
                }
            }
        });
        if (liveId != 0) {
            // Today's date is formatted from epoch seconds, in the same yyyy-MM-dd form the date
            // entries carry.
            mPresenter.getProgramList(liveId, CommonExtensionMethods.getTimeString("yyyy-MM-dd", System.currentTimeMillis() / 1000), 1);
        }
    }



    @Override
    public void getProgramListSucceed(List<ProgramListModel> data) {
        // Stays -1 when no program is flagged.
        int position = -1;
        if (CollectionUtil.isValid(data)) {
            // The first element is dropped before searching, so later indexes refer to the
            // shortened list. A one-item result becomes empty here and shows the empty layout.
            data.remove(0);
            for (int i = 0; i < data.size(); i++) {
                // The first program flagged as selected becomes playingProgram. If none is
                // flagged, playingProgram keeps its earlier value.
                if (data.get(i).isSelect()) {
                    playingProgram = data.get(i);
                    position = i;
                    break;
                }
            }
            if (autoPlay) {
                startPlay(playingProgram);
            }
        }
        if (CollectionUtil.isValid(data)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        programListAdapter.setNewData(data);
        if (programListAdapter.getData() != null && !programListAdapter.getData().isEmpty()) {
            int finalPosition = position;
            // Runs 500 ms later so the new rows have been laid out before the list height is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (generalProgramlistRecycle != null && generalProgramlistRecycle.getLayoutManager() != null) {
                        int height = generalProgramlistRecycle.getLayoutManager().getHeight();
                        int totalCount = programListAdapter.getData().size();
                        // This estimate assumes every row has the same height. For example, a 2000
                        // px list with 20 rows gives 100 px per row, so position 5 scrolls to 500
                        // px plus 67 dp. Position -1 gives a negative offset. totalCount is
                        // non-zero because of the check above.
                        int itemHeight = height / totalCount;
                        int toPosition = itemHeight * finalPosition;
                        nestScrollView.smoothScrollTo(0, toPosition + PixelUtil.dp2px(getContext(), 67));
                    }
                }
            }, 500);
        }
    }

    /**
     * Only programs whose start time (epoch seconds) is already past can play; future ones are
     * ignored silently. An empty URL shows a toast only when the fragment is visible and the play
     * was user-initiated. Otherwise the old program's flags are cleared, the new one is flagged,
     * and it goes to the float player.
     */
    private void startPlay(ProgramListModel programListModel) {
        long time = System.currentTimeMillis() / 1000;
        if (programListModel != null && programListModel.getStartTime() <= time) {
            if (TextUtils.isEmpty(programListModel.getUrl())) {
                if (getUserVisibleHint() && !autoPlay) {
                    ToastUtils.toastMsgFunction(getContext(), "播放源无效");
                }
                return;
            }
            if (playingProgram != null) {
                playingProgram.setPlaying(false);
                playingProgram.setSelect(false);
            }
            programListModel.setPlaying(true);
            programListModel.setSelect(true);
            playingProgram = programListModel;
            programListAdapter.notifyDataSetChanged();
            setFloatEntity(playingProgram);
        }
    }

    /**
     * Sends a one-item list to the float player. Duration is stop minus start in seconds. A
     * program whose stop time is still ahead goes as "live"; a finished one goes as "audio".
     */
    public void setFloatEntity(ProgramListModel playingProgram) {
        List<FloatViewEntity> entities = new ArrayList<>();
        FloatViewEntity entity = new FloatViewEntity();
        entity.setTitle(playingProgram.getName());
        entity.setAudioUrl(playingProgram.getUrl());
        entity.setDuration(playingProgram.getStopTime() - playingProgram.getStartTime());
        entity.setThumbUrl(thumb);
        entity.setDesc(playingProgram.getDescription());
        entity.setId(0);
        if (playingProgram.getStopTime() > System.currentTimeMillis() / 1000) {
            entity.setLive(true);
            entity.setType("live");
        } else {
            entity.setLive(false);
            entity.setType("audio");
        }
        entities.add(entity);
        Intent intent = new Intent();
        intent.putExtra("entities", (Serializable) entities);
        intent.putExtra("audioId", 0);
        RouteCenter.homeRouter().showInnerRadioView(intent);
    }

    /**
     * Only the row's playing flag and its redraw change here; the selection and the player itself
     * are untouched.
     */
    public void start() {
        if (playingProgram != null) {
            playingProgram.setPlaying(true);
            programListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of start: clears the playing flag but keeps playingProgram.
     */
    public void pause() {
        if (playingProgram != null) {
            playingProgram.setPlaying(false);
            programListAdapter.notifyDataSetChanged();
        }
    }
}
