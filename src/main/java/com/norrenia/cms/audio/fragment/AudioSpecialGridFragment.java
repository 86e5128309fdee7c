/*
 * Shows a column's content entries in a three-column grid with pull-to-refresh and paged
 * load-more, and opens a detail screen when an entry is tapped. onViewCreated reads the column id
 * that newInstance stored, then calls initData, which wires the refresh listeners, adapter and
 * click handler and asks for page 1. Every request goes through getData to the presenter, and its
 * answer arrives in getColumnListDetails or onError. Both of those read the shared page counter to
 * decide whether to end a refresh or a load-more.
 */
package com.norrenia.cms.audio.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.audio.adapter.AudioIndexNewsAdapter;
import com.norrenia.cms.audio.contract.AudioIndexListContract;
import com.norrenia.cms.audio.entity.CmsListBaseBean;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.cms.audio.presenter.AudioIndexListPresenter;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AudioSpecialGridFragment extends BaseMvpFragment<AudioIndexListPresenter> implements AudioIndexListContract.View {
    @BindView(R2.id.fragment_audio_special_recycler)
    RecyclerView fragmentAudioSpecialRecycler;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    //页码
    private int page = 1;
    //请求列表数量
    private int size = 20;

    /**
     * Column whose contents are listed; it stays null when no arguments were set, and is then sent
     * as null in every request.
     */
    private String columnId;

    private AudioIndexNewsAdapter adapter;

    /**
     * Entries loaded so far, handed to the adapter when it is built. Each load clears or extends
     * this list before calling notifyDataSetChanged, and the click handler reads it by adapter
     * position.
     */
    private ArrayList<ContentCmsEntry> list = new ArrayList<>();


    /**
     * Stores the column id under the "columnId" key, which onViewCreated reads back.
     */
    public static AudioSpecialGridFragment newInstance(String columnId) {
        Bundle bundle = new Bundle();
        bundle.putString("columnId", columnId);
        AudioSpecialGridFragment fragment = new AudioSpecialGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AudioIndexListPresenter getPresenter() {
        return new AudioIndexListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_special_grid;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Util.applyKitKatTranslucency(this.getActivity(), getResources().getColor(R.color.transparent));
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            columnId = bundle.getString("columnId");
        }
        // Runs after the arguments are read so that the first request already carries the column
        // id.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which makes getColumnListDetails replace the list
                // instead of appending to it.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request and lowered again in onError, so a failed
                // load-more retries that same page next time.
                page++;
                getData();
            }
        });
        fragmentAudioSpecialRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new AudioIndexNewsAdapter(R.layout.item_audio_index_list_news, list, 1);
        fragmentAudioSpecialRecycler.setAdapter(adapter);
        fragmentAudioSpecialRecycler.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle args = new Bundle();
                args.putBoolean("isSpecial", true);
                // The tapped entry and an isSpecial flag set to true are the only arguments
                // AudioInfoTablayoutFragment receives from here.
                args.putSerializable("specialColumn", (Serializable) list.get(position));
                DefaultFragmentActivity.start(getContext(), AudioInfoTablayoutFragment.class.getName(), args);
            }
        });
        // First load: page is still 1 here, so the answer is handled as a refresh.
        getData();
    }


    /**
     * Sends the current page and the fixed size of 20 as request values. The result comes back
     * later through getColumnListDetails or onError, not as a return value.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        mPresenter.getColumnListDetails(columnId, map);
    }

    @Override
    public void getColumnListDetails(CmsListBaseBean cmsListBaseBean) {
        // A missing or empty answer leaves the list unchanged. On page 1 it only ends the refresh.
        // On a later page it marks the end: for example, if page 4 returns nothing, load-more
        // stays off until a page-1 success calls resetNoMoreData.
        if (cmsListBaseBean == null || cmsListBaseBean.getData() == null || cmsListBaseBean.getData().isEmpty()) {
            if (page == 1) {
                smartRefreshLayout.finishRefresh();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (page == 1) {
                list.clear();
                list.addAll(cmsListBaseBean.getData());
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                // Turns load-more back on in case an earlier run of pages had reached the end.
                smartRefreshLayout.resetNoMoreData();
            } else {
                list.addAll(cmsListBaseBean.getData());
                adapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        // A failed page 1 keeps the old list and only ends the refresh.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            page--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getComponentsDeatails(ComponentsBaseBean componentsEntryBaseBean) {

    }

    @Override
    public void getMultiColumnListDetails(String result) {

    }
}
