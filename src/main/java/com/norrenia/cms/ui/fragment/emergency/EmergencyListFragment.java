/*
 * Shows a paged list of emergency content for one column, with a header that shows the date and
 * weekday of the topmost item. onViewCreated reads the column id, computes a 30-day time window,
 * finds the views and calls initView, which builds the adapter over emengyData and resolves the
 * column entry, then initData, which requests the current page. Each callback appends results to
 * emengyData, marks items that share a minute with the item before them so their time row is
 * hidden, and switches between the list and the empty layout. In the LUZHOU build requests are
 * bounded by the time window.
 */
package com.norrenia.cms.ui.fragment.emergency;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.CalendarUtils;
import com.norrenia.core.utils.DateUtil;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmergencyListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the "columnId" argument; 0 means none, and then no column entry is resolved and
     * nothing is loaded.
     */
    private long columnId;
    private HeadlineListManager emengyDataRequester;
    private ColumnCmsEntry emengyMsg;
    /**
     * Backed by emengyData: callbacks add to that list and then notify the adapter.
     */
    private BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> adapter;
    private ArrayList<ContentCmsEntry> emengyData = new ArrayList<>();
    private NewsDetailHelper datailHelper;
    /**
     * 1-based page of the last request; the callback checks it to treat the first page specially.
     */
    private int page = 1;
    /**
     * Start and end of the request window in seconds, used only by startByTime.
     */
    private long startTime;
    private long endTime;
    private int year;
    private int month;
    private TextView tv_emergency_list_time;
    private TextView tv_emergency_list_week;
    private RecyclerView recycler_emergency_list;
    private FrameLayout emergency_list_empty_layout;

    public EmergencyListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emergency_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            columnId = arguments.getLong("columnId");
        }
        year = DateUtil.getYear();
        month = DateUtil.getMonth();
        // The window is computed before initData runs, since the LUZHOU request reads startTime
        // and endTime.
        getStartAndEndTime(year, month);

        tv_emergency_list_time = view.findViewById(R.id.tv_emergency_list_time);
        tv_emergency_list_week = view.findViewById(R.id.tv_emergency_list_week);
        recycler_emergency_list = view.findViewById(R.id.recycler_emergency_list);
        emergency_list_empty_layout = view.findViewById(R.id.emergency_list_empty_layout);
        datailHelper = new NewsDetailHelper(getActivity());

        // initView must run before initData: it creates the adapter the callback uses and resolves
        // emengyMsg, without which initData returns at once.
        initView();
        initData();
    }

    private void initView() {
        recycler_emergency_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed emengyData itself, so later addAll calls on that list change what
        // the adapter shows.
        adapter = new BaseQuickAdapter<ContentCmsEntry, BaseViewHolder>(R.layout.item_emengy, emengyData) {
            @Override
            protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
                List<String> urls = item.getThumbnail_urls();
                String url = "";
                // Only the first thumbnail is used; with none the image view is set GONE, and a
                // row with a URL sets it VISIBLE again, since row views are reused.
                if (urls != null && urls.size() > 0) {
                    url = urls.get(0);
                }
                ImageView iv_emergency_img = helper.getView(R.id.iv_emergency_img);
                if (TextUtils.isEmpty(url)) {
                    iv_emergency_img.setVisibility(View.GONE);
                } else {
                    iv_emergency_img.setVisibility(View.VISIBLE);
                    ImageManager.getImageLoader().loadImage(iv_emergency_img, url);
                }
                helper.setText(R.id.tv_emergency_title, item.getTitle());
                // In the LUZHOU build a non-empty subtitle replaces the title set just above.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    if (!TextUtils.isEmpty(item.getSubtitle())) {
                        helper.setText(R.id.tv_emergency_title, item.getSubtitle());
                    }
                }
                String source = item.getSource();
                if (!TextUtils.isEmpty(source)) {
                    // In this adapter the setGone flag means visible: true shows the source view,
                    // false hides it.
                    helper.setGone(R.id.tv_emergency_location, true);
                    helper.setText(R.id.tv_emergency_location, source);
                } else {
                    helper.setGone(R.id.tv_emergency_location, false);
                }
                helper.setText(R.id.tv_emergency_comment, item.getViewCountStr());

                RelativeLayout emergency_content_ll = helper.getView(R.id.emergency_content_ll);
                // Flag set in onSuccess when this item's publish minute equals the previous
                // item's; such rows hide the time row and drop the 16dp top padding so they follow
                // the previous row without a gap.
                if (item.isHasSameMinuteTime()) {
                    helper.setGone(R.id.tv_emergency_time_ll, false);
                    emergency_content_ll.setPadding(0, 0, 0, 0);
                } else {
                    emergency_content_ll.setPadding(0, PixelUtil.dp2px(mContext, 16), 0, 0);
                    helper.setGone(R.id.tv_emergency_time_ll, true);
                    helper.setText(R.id.tv_emergency_time, UtilHelp.getTimeString("yyyy-MM-dd HH:mm", item.getPublish_time()));
                    // 255 / 10 is integer division, giving alpha 25 out of 255; the two line views
                    // get 50 and 200.
                    helper.getView(R.id.tv_emergency_time_ll).getBackground().setAlpha(255 / 10);
                    helper.getView(R.id.tv_emergency_time_view1).getBackground().setAlpha(50);
                    helper.getView(R.id.tv_emergency_time_view2).getBackground().setAlpha(200);
                }

            }
        };
        // Load-more is bound to this fragment, whose onLoadMoreRequested fetches the next page.
        adapter.setOnLoadMoreListener(this, recycler_emergency_list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter is this same adapter, so the position indexes
                // emengyData.
                ContentCmsEntry item = (ContentCmsEntry) adapter.getData().get(position);
                datailHelper.goDetail(item);
            }
        });
        recycler_emergency_list.setAdapter(adapter);
        // when scrolling stops, show the date of the first visible item in the header
        recycler_emergency_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int topPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // Guards the empty list before reading the item at the first visible
                            // position.
                            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                                ContentCmsEntry item = adapter.getData().get(topPos);
                                setTopTime(item);
                            }
                        }
                        break;
                }
            }
        });

        // Looks up the column entry only for a non-zero id; emengyMsg stays null otherwise.
        if (columnId != 0) {
            emengyMsg = ColumnBasicListManager.getInstance().findEntryById(columnId);
        }
    }

    private void setTopTime(ContentCmsEntry item) {
        // The header shows the item's publish date and the weekday that CalendarUtils derives from
        // the same time.
        tv_emergency_list_time.setText(UtilHelp.getTimeString("yyy.MM.dd", item.getPublish_time()));
        tv_emergency_list_week.setText(CalendarUtils.getWhatDay(item.getPublish_time()));
    }

    private void initData() {
        Log.e("initDatapage: ", page + "");
        // Without a resolved column entry nothing is requested, and neither the list nor the empty
        // layout is changed.
        if (emengyMsg == null)
            return;
        // The requester is created once and reused for every page; its key string and id both come
        // from the column entry.
        if (emengyDataRequester == null) {
            emengyDataRequester = new HeadlineListManager(getActivity(), "" + emengyMsg.getId(), emengyMsg.getId(), "");
        }
        // LUZHOU builds bound the request by the window from getStartAndEndTime; other builds do
        // not pass it.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            emengyDataRequester.startByTime(false, false, page, startTime, endTime);
        } else {
            emengyDataRequester.start(false, false, page);
        }

        // A new callback is set on each call; it reads page when it runs, so the page checks below
        // see the field's current value.
        emengyDataRequester.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
            @Override
            public void onSuccess(boolean isEblMore, ArrayList<ContentCmsEntry> result) {
                // Drops the result if the fragment is detached or its activity is finishing,
                // before any view is touched.
                if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    // An empty first page shows the empty layout; an empty later page only ends
                    // load-more and keeps the list, and page stays advanced.
                    if (page == 1) {
                        emergency_list_empty_layout.setVisibility(View.VISIBLE);
                        recycler_emergency_list.setVisibility(View.GONE);
                    }
                    adapter.loadMoreEnd();
                } else {
                    emergency_list_empty_layout.setVisibility(View.GONE);
                    recycler_emergency_list.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        // On the first page the header starts with the first returned item's date.
                        setTopTime(result.get(0));
                    }
                    // Compares each adjacent pair in this batch at minute precision: times 10:05,
                    // 10:05, 10:07 flag only the second item. The first item of a batch is never
                    // flagged, since earlier pages are not compared.
                    for (int i = 0; i < result.size() - 1; i++) {
                        String old_img = UtilHelp.getTimeString("yyyy-MM-dd HH:mm", result.get(i).getPublish_time());
                        String new_img = UtilHelp.getTimeString("yyyy-MM-dd HH:mm", result.get(i + 1).getPublish_time());
                        if (old_img.equals(new_img)) {
                            result.get(i + 1).setHasSameMinuteTime(true);
                        }
                    }
                    emengyData.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Marks this page as loaded so the adapter can ask for the next one on further
                    // scrolling.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                // A failed page 3 sets page back to 2, so the next onLoadMoreRequested asks for
                // page 3 again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, and it is rolled back if the request fails.
        page++;
        initData();
    }


    /**
     * year and month go to DateUtil, but the window itself is built from the current time: endTime
     * is today at 23:59:59 and startTime is 2,592,000 seconds before it.
     */
    public void getStartAndEndTime(int year, int month) {
        DateUtil.getFisrtDayOfMonth(year, month);
        DateUtil.getLastDayOfMonth(year, month);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Today's date gets an end-of-day time, and convert2long's result is divided by 1000 to
        // give seconds.
        String dateNewStr = sdf.format(System.currentTimeMillis()) + "  23:59:59";
        endTime = DateUtil.convert2long(dateNewStr) / 1000;
        // 30 days in seconds
        startTime = endTime - (60 * 60 * 24 * 30);
    }


}
