/*
 * Shows the records for one record id month by month, using a year label with back and forward
 * buttons, a horizontal strip of twelve month chips and a paged detail list. Every year or month
 * choice goes through getStartAndEndTime. It turns the month into a start and end value, rewrites
 * the year label and highlights the matching chip. Each choice then sets page to 1 and calls
 * getListDate, which sends recordId, the range, page and size to the presenter.
 * getPartyRecordListDetails replaces or appends rows by page, and onError ends the spinners. The
 * year, month, startTime, endTime and page fields are shared by all these paths.
 */
package com.norrenia.cms.ui.fragment.party_building;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.contract.PartyBuildingRecordContract;
import com.norrenia.cms.entity.PartyMonthEntity;
import com.norrenia.cms.entity.PartyRecordListDetailsBean;
import com.norrenia.cms.presenter.PartyBuildingRecordPresenter;
import com.norrenia.cms.ui.adapter.party_building.PartyMonthAdapter;
import com.norrenia.cms.ui.adapter.party_building.PartyMonthDetailAdapter;
import com.norrenia.cms.widget.DateBottomPopupwindow;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.utils.DateUtil;
import com.ds.http.exception.ApiException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartyBuildingRecordFragment extends BaseMvpFragment<PartyBuildingRecordPresenter> implements PartyBuildingRecordContract.View  {
    @BindView(R2.id.party_month_log_minus)
    ImageView partyMonthLogMinus;
    @BindView(R2.id.party_month_log_text)
    TextView partyMonthLogText;
    @BindView(R2.id.party_month_log_add)
    ImageView partyMonthLogAdd;
    @BindView(R2.id.party_month_log_month)
    RecyclerView partyMonthLogMonth;
    @BindView(R2.id.party_month_log_list)
    RecyclerView partyMonthLogList;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private int page = 1;
    private int size = 10;
    private PartyMonthAdapter monthAdapter;
    private PartyMonthDetailAdapter detailAdapter;
    private List<PartyMonthEntity> monthList = new ArrayList<>();
    /**
     * Index i is month i+1; monthList is built from this array in the same order, so setMatchMonth
     * can select a chip by month-1.
     */
    private String[] monthArray = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
    private int year;
    private int month;
    /**
     * Set only by getStartAndEndTime and sent to the server as decimal strings.
     */
    private long startTime,endTime;
    /**
     * Stays 0 when no argument is given; initDate then skips the first request, so the list starts
     * empty.
     */
    private long recordId;
    private List<PartyRecordListDetailsBean.DataBean> detailList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.party_month_log_fragment;
    }

    @Override
    protected PartyBuildingRecordPresenter getPresenter() {
        return new PartyBuildingRecordPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            recordId = bundle.getLong("recordId",0);
        }
        initDate();
    }

    /**
     * 获取月度日志fragment
     */
    public static PartyBuildingRecordFragment newInstance(long recordId) {
        Bundle bundle = new Bundle();
        bundle.putLong("recordId",recordId);
        PartyBuildingRecordFragment fragment = new PartyBuildingRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Shows the current year; year and month start from DateUtil's current values.
        partyMonthLogText.setText(getNowDateStr());
        year = DateUtil.getYear();
        month = DateUtil.getMonth();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Refresh reloads the month range already chosen.
                getListDate(page,startTime+"",endTime+"");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request and stepped back in onError on failure.
                page++;
                getListDate(page,startTime+"",endTime+"");
            }
        });
    }

    public void initDate() {
        // Both lists are cleared so rebuilding on a new view does not duplicate the twelve chips
        // or old rows.
        monthList.clear();
        detailList.clear();
        for (int i = 0; i < monthArray.length; i++) {
            PartyMonthEntity entity = new PartyMonthEntity(monthArray[i], false);
            monthList.add(entity);
        }
        partyMonthLogMonth.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        monthAdapter = new PartyMonthAdapter(R.layout.party_month_log_month_item, monthList);

        monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Chip positions are 0-based and months 1-based; tapping the fourth chip (position
                // 3) picks month 4 of the current year.
                month = position+1;
                getStartAndEndTime(year,month);
                page = 1;
                getListDate(page,startTime+"",endTime+"");
            }
        });
        partyMonthLogMonth.setAdapter(monthAdapter);

        partyMonthLogList.setLayoutManager(new LinearLayoutManager(getContext()));
        partyMonthLogList.setNestedScrollingEnabled(false);
        detailAdapter = new PartyMonthDetailAdapter(R.layout.party_month_log_detail_item, detailList);

        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's cms content id to GoCmsUtils.goCotentInfo.
                GoCmsUtils.goCotentInfo(detailAdapter.getData().get(position).getCms_content_id(), getContext());
            }
        });
        partyMonthLogList.setAdapter(detailAdapter);

        // Computes the range before the first request, so startTime and endTime are not sent as 0.
        getStartAndEndTime(year,month);

        if (recordId != 0){
            page = 1;
            getListDate(page,startTime+"",endTime+"");
        }
    }

    /**
     * The endTime parameter hides the field of the same name, so the map uses the value passed in.
     * recordId goes both into the map and as a separate argument.
     */
    public void getListDate(int page,String time,String endTime){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("recordId", recordId);
        paramsMap.put("record_date_start",time);
        paramsMap.put("record_date_stop",endTime);
        paramsMap.put("page",page);
        paramsMap.put("size", size);
        mPresenter.getPartyRecordListDetails(recordId,paramsMap);
    }

    @OnClick({R2.id.party_month_log_minus, R2.id.party_month_log_text, R2.id.party_month_log_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.party_month_log_minus) {
            // Going back a year also jumps to January; for example, year Y with month 6 becomes
            // year Y-1 with month 1.
            year--;
            month = 1;
            getStartAndEndTime(year,month);
            page = 1;
            getListDate(page,startTime+"",endTime+"");
        } else if (view.getId() == R.id.party_month_log_text) {
            // Only the three-string callback acts; it reads the year and month from its third
            // string.
            DateBottomPopupwindow dateBottomPopupwindow = new DateBottomPopupwindow(getContext(), false, new DateBottomPopupwindow.DateChooseInterface() {
                @Override
                public void getDateTime(String time, String time1) {
                    Log.d("ZY", "getDateTime: " + time + "   " + time1);

                }
                @Override
                public void getDateTime(String time, String time1, String time2) {
                    Log.d("ZY", "getDateTime: " + time + "   " + time1 + "   " + time2);
                    getYearAndMonth(time2);
                    partyMonthLogText.setText(year+"年");
                    page = 1;
                    getListDate(page,startTime+"",endTime+"");
                }
            });
            dateBottomPopupwindow.show(partyMonthLogText.getRootView());
        } else if (view.getId() == R.id.party_month_log_add) {
            year++;
            month = 1;
            getStartAndEndTime(year,month);
            page = 1;
            getListDate(page,startTime+"",endTime+"");
        }
    }

    public void getYearAndMonth(String time){
        // Expects text of the form year, 年, month, 月. Removing 月 and turning 年 into a dash leaves
        // "year-month" to split. Empty or null text leaves year and month unchanged, and a part
        // that is not a number makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(time)){
            String dateStr = time.replace("年","-").replace("月","");
            year = Integer.parseInt(dateStr.split("-")[0]);
            month = Integer.parseInt(dateStr.split("-")[1]);
            getStartAndEndTime(year,month);
        }
    }

    public String getNowDateStr() {
        return DateUtil.getYear()+"年";
    }

    /**
     * Steps back one month, wrapping from month 1 to month 12 of the year before, then recomputes
     * the range.
     */
    public void getBeforeMounth(){
        if (month == 1){
            month = 12;
            year--;
        }else {
            month--;
        }
        getStartAndEndTime(year,month);
    }

    /**
     * Steps forward one month, wrapping from month 12 to month 1 of the next year, then recomputes
     * the range.
     */
    public void getAfterMounth(){
        if (month == 12){
            month = 1;
            year++;
        }else {
            month++;
        }
        getStartAndEndTime(year,month);
    }

    /**
     * 获取开始时间 和结束时间
     * @param year  当前年
     * @param month 当前月
     */
    public void getStartAndEndTime(int year,int month){
        String start = DateUtil.getFisrtDayOfMonth(year,month);
        String end = DateUtil.getLastDayOfMonth(year,month);
        startTime = (DateUtil.convert2long(start+" 00:00:00")/1000);
        endTime = (DateUtil.convert2long(end+" 23:59:59")/1000);
        partyMonthLogText.setText(year+"年");
        setMatchMonth();
    }

    public void setMatchMonth(){
        // month must be 1 to 12 here, because month-1 indexes the twelve-entry monthList; all
        // chips are cleared first so exactly one stays selected.
        for (int i = 0; i < monthArray.length; i++) {
            monthList.get(i).setSelect(false);
        }
        monthList.get(month-1).setSelect(true); //选中设置

        monthAdapter.notifyDataSetChanged();
    }


    @Override
    public void getPartyRecordListDetails(PartyRecordListDetailsBean partyRecordListDetailsBean) {
        // An empty first page clears the rows, so switching to a month without records shows an
        // empty list. An empty later page only marks that there is no more data.
        if (partyRecordListDetailsBean.getData() != null && !partyRecordListDetailsBean.getData().isEmpty()) {
            if (page == 1) {
                detailList.clear();
                detailList.addAll(partyRecordListDetailsBean.getData());
                detailAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // Turns load-more back on after an earlier empty page marked the list as finished.
                smartRefreshLayout.resetNoMoreData();
            } else {
                detailList.addAll(partyRecordListDetailsBean.getData());
                detailAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }else {
            if (page == 1) {
                detailList.clear();
                detailAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        // Ends only the active spinner and steps the page counter back after a failed load-more.
        if (page == 1) {
            // A failed first page leaves the rows of the previous range on screen.
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }
}
