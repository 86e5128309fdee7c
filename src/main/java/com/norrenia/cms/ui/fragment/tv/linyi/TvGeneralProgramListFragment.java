/*
 * Shows a TV channel's schedule as a horizontal strip of seven days, oldest first with today
 * selected, above a vertical list of that day's programs that the presenter loads by live id and
 * date. onViewCreated reads the live id, builds the date list, and then initData wires both
 * adapters and requests today's list. When a list arrives, its first entry is dropped, the program
 * flagged as selected becomes the playing one, and it is started while autoPlay is still true. The
 * outer scroll view then moves toward that program. Starting a program posts an intent carrying
 * its url on RxBus. Tapping a day or a program clears autoPlay for good.
 */
package com.norrenia.cms.ui.fragment.tv.linyi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TvGeneralProgramListFragment extends BaseMvpFragment<ProgramListPresenter> implements ProgramListContract.View {
    @BindView(R2.id.general_programlist_data_recycle)
    RecyclerView generalProgramlistDataRecycle;
    @BindView(R2.id.general_programlist_recycle)
    RecyclerView generalProgramlistRecycle;
    @BindView(R2.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R2.id.nest_scroll_view)
    NestedScrollView nestScrollView;

    /**
     * Stays true until the user taps a day or a program. While it is true, each loaded list starts
     * its flagged program, and invalid-source toasts are suppressed.
     */
    private boolean autoPlay = true;

    /**
     * Backs the date strip; the adapter gets this same list, so selection changes to these beans
     * show after notifyDataSetChanged.
     */
    private List<TvGeneralBean> dataList = new ArrayList<>();
    /**
     * Zero, also the value when arguments are missing, means no schedule request is ever made.
     */
    private long liveId;

    private TvGeneralProgramListDateAdapter dateAdapter;
    private ProgramListAdapter programListAdapter;
    /**
     * The list item currently flagged as playing or selected; startPlay compares items to it by
     * identity.
     */
    private ProgramListModel playingProgram;

    public static TvGeneralProgramListFragment newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        TvGeneralProgramListFragment fragment = new TvGeneralProgramListFragment();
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            liveId = arguments.getLong("liveId");
        }
        // initWeeksc must fill dataList before initData hands it to the date adapter.
        initWeeksc();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initWeeksc() {
        // 日期格式
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat bartDateFormat2 = new SimpleDateFormat("MM/dd");
        // 今天
        Calendar c1 = Calendar.getInstance();
        // 格式化
        String timeStr = bartDateFormat.format(c1.getTime());
        String week = getWeek(c1.getTime());
        String timeStr2 = bartDateFormat2.format(c1.getTime());
        // 将今天存入要展示的时间集合
        TvGeneralBean todayTime = new TvGeneralBean(week, timeStr2, timeStr, true);
        // Clearing first makes a repeated call rebuild the seven days instead of appending to
        // them.
        dataList.clear();
        dataList.add(todayTime);
        // 向集合左侧补前6天的日期
        fillWeeks(week, c1);
    }

    /**
     * 向集合左侧补前6天的日期
     *
     * @param nowWeek 今天的星期
     * @param c1      今天的日期日历对象
     */
    public void fillWeeks(String nowWeek, Calendar c1) {

        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat bartDateFormat2 = new SimpleDateFormat("MM/dd");

        // Moves the caller's calendar back in place, so after the loop it stands six days before
        // today.
        for (int i = 0; i < 6; i++) {
            // 将今天往前推一天
            c1.add(Calendar.DATE, -1);
            // 格式化月/日
            String timeStr2 = bartDateFormat2.format(c1.getTime());
            // 格式化时间日期
            String timeStr = bartDateFormat.format(c1.getTime());
            // 获取星期
            String week = getWeek(c1.getTime());
            TvGeneralBean tvGeneralBean = new TvGeneralBean(week, timeStr2, timeStr, false);
            // 将日期补入集合最左侧
            dataList.add(0, tvGeneralBean);
        }

    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes weekDays
     * directly; Monday gives 2 - 1 = 1, which is "周一".
     */
    public String getWeek(Date dt) {

        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        // 将时间保存到时间对象
        cal.setTime(dt);
        // 1表示周日，2表示周一，7表示周六
        int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // 小于0就让它取0
        weekDay = weekDay < 0 ? 0 : weekDay;
        // 更改星期样式
        return weekDays[weekDay];
    }

    public void initData() {

        generalProgramlistDataRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dateAdapter = new TvGeneralProgramListDateAdapter(R.layout.item_tv_general_programlist_date, dataList);
        generalProgramlistDataRecycle.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TvGeneralBean> data = adapter.getData();
                // Tapping the day that is already selected does nothing. Otherwise selection moves
                // to the tapped day only, autoPlay turns off, and that day's list is requested.
                if (!data.get(position).isSelect()) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    autoPlay = false;
                    dateAdapter.notifyDataSetChanged();
                    if (liveId != 0) {
                        mPresenter.getProgramList(liveId, data.get(position).getData(),1);
                    }
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        generalProgramlistRecycle.setLayoutManager(linearLayoutManager);

        programListAdapter = new ProgramListAdapter();
        generalProgramlistRecycle.setAdapter(programListAdapter);
        generalProgramlistRecycle.setNestedScrollingEnabled(false);

        programListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                autoPlay = false;
                ProgramListModel item = programListAdapter.getItem(position);
                startPlay(item);
            }
        });
        if (liveId != 0) {
            // The first load uses today's date; the helper is given seconds, hence the division by
            // 1000.
            mPresenter.getProgramList(liveId, CommonExtensionMethods.getTimeString("yyyy-MM-dd", System.currentTimeMillis() / 1000), 1);
        }
    }

    @Override
    public void getProgramListSucceed(List<ProgramListModel> programListList) {
        // Stays -1 when no item in the list is flagged as selected.
        int position = -1;
        if (CollectionUtil.isValid(programListList)) {
            // 移除第一时段
            programListList.remove(0);
            for (int i = 0; i < programListList.size(); i++) {
                if (programListList.get(i).isSelect()) {
                    playingProgram = programListList.get(i);
                    position = i;
                    break;
                }
            }
            // startPlay returns at once if no selected item was found and playingProgram is still
            // null.
            if (autoPlay) {
                startPlay(playingProgram);
            }
        }

        // Checked after the removal, so a list that had only one entry shows the empty layout.
        if (CollectionUtil.isValid(programListList)) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        programListAdapter.setNewData(programListList);

        if (programListAdapter.getData() != null && !programListAdapter.getData().isEmpty()) {
            int finalPos = position;
            // Waits 500 ms so the list is laid out before it is measured. The offset is the list
            // height divided by the item count, times the position, plus 67dp; for example, 1200
            // px over 20 items at position 5 gives 60 × 5 = 300 px plus 67dp.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.LayoutManager layoutManager = generalProgramlistRecycle.getLayoutManager();
                    // 测量并得到所有条目高度
                    int allHeight = layoutManager.getHeight();
                    // 按条目平均高度计算选中条目之前的距离
                    int height = allHeight / programListAdapter.getData().size() * finalPos;
                    // 将平均数据与定标距离累加，计算出最终滚动距离
                    nestScrollView.smoothScrollTo(0,height + PixelUtil.dp2px(getContext(), 67));
                }
            }, 500);
        }
    }

    /**
     * 播放
     **/
    private void startPlay(ProgramListModel item) {

        // Programs whose start time, in seconds, is still in the future are ignored.
        if (item == null || item.getStartTime() > System.currentTimeMillis() / 1000) {
            return;
        }

        // A missing url produces a toast only for user-triggered plays while the fragment is
        // visible to the user.
        if (TextUtils.isEmpty(item.getUrl())) {
            if (getUserVisibleHint() && !autoPlay) {
                ToastUtils.toastMsgFunction(getContext(), "播放源无效");
            }
            return;
        }

        //点击当前播放节目
        if (item == playingProgram && !autoPlay) {
            pause();
            return;
        }
        // The old item's flags are cleared before the new item is marked, so at most one item
        // shows as playing and selected.
        if (playingProgram != null) {
            playingProgram.setPlaying(false);
            playingProgram.setSelect(false);
        }
        item.setPlaying(true);
        item.setSelect(true);
        playingProgram = item;
        programListAdapter.notifyDataSetChanged();

        getTvLive(playingProgram.getUrl());
    }

    private void getTvLive(String url) {
        // The extra is taken from playingProgram, which startPlay has just set to the item whose
        // url is passed in.
        RxBus.getInstance().post(new Intent()
                .setAction("com.norrenia.lscms.app.util.ACTION_TV_CHECK")
                .putExtra("programListUrl", playingProgram.getUrl()));
    }

    /**
     * start and pause only change the playing flag and refresh the list; they post nothing and
     * leave selection alone.
     */
    public void start() {
        if (playingProgram != null) {
            playingProgram.setPlaying(true);
            programListAdapter.notifyDataSetChanged();
        }
    }

    public void pause() {
        if (playingProgram != null) {
            playingProgram.setPlaying(false);
            programListAdapter.notifyDataSetChanged();
        }
    }

}
