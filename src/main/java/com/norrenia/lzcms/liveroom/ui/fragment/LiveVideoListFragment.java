package com.norrenia.lzcms.liveroom.ui.fragment;

import android.widget.GridView;

import com.ds.http.exception.ApiException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.norrenia.lzcms.liveroom.entity.VideoBean;
import com.norrenia.lzcms.liveroom.ui.activity.LiveServiceRoomActivity;
import com.norrenia.lzcms.liveroom.ui.adapter.LiveServiceVideoAdapter;
import com.norrenia.lzcms.liveroom.ui.contract.LiveVideoListContract;
import com.norrenia.lzcms.liveroom.ui.persenter.LiveVideoListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播间的视频回顾（两列网格，下拉刷新）；点一个视频在直播间的播放器里播放。
 */
public class LiveVideoListFragment extends AbsGridFragment implements LiveVideoListContract.View {

    /**
     * This class creates its own presenter instead of getting one from an MVP base class, so
     * attachView below is what links the two.
     */
    private final LiveVideoListPresenter presenter = new LiveVideoListPresenter();
    private LiveServiceVideoAdapter adapter;

    @Override
    public void setListAdapter(GridView listView) {
        // Attach before getData so the result has a view to report to.
        presenter.attachView(this);
        adapter = new LiveServiceVideoAdapter(context);
        adapter.setOnGridItemClickListener((row, column) -> {
            // Cells map to data in row-major order. With 2 columns, row 1 and column 1 give index
            // 1 * 2 + 1 = 3.
            VideoBean video = adapter.getData().get(row * adapter.getColumnCount() + column);
            ((LiveServiceRoomActivity) act).playUrl(video.getUrl());
        });
        listView.setAdapter(adapter);
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData();
    }

    private void getData() {
        LiveServiceRoomActivity room = (LiveServiceRoomActivity) act;
        Map<String, Object> params = new HashMap<>();
        // Only page 1, of up to 50 videos, is requested. Pull-to-refresh reloads that same page.
        params.put("page", 1);
        params.put("size", 50);
        presenter.getLiveVideoListData(room.getRoomEnterId(), room.getRoomId(), params);
    }

    @Override
    public void getLiveVideoListData(ArrayList<VideoBean> videoBeanArrayList) {
        adapter.update(videoBeanArrayList, false);
        // The refresh indicator is stopped on success here and on error below, so it never keeps
        // spinning.
        pullToRefreshGridView.onRefreshComplete();
    }

    @Override
    public void onError(int errorCode, ApiException e) {
        pullToRefreshGridView.onRefreshComplete();
    }
}
