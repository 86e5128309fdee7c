/*
 * Shows a paged pull-to-refresh list of content entries for one user, whose id newInstance stores
 * under the "type" argument. onViewCreated reads that id, builds the list manager and detail
 * helper, then loads page 1. Pull-down reloads page 1 and pull-up requests the next page, with
 * pageCount shared by the gestures, getData and the callback. Each fetched page is enriched on an
 * io thread with live-show details and video durations before the adapter shows it. Tapping a row
 * opens that entry's details, and the callback relies on emptyView, which setEmptyLayout creates.
 */
package com.norrenia.cms.ui.fragment.publishlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.cms.ui.adapter.list.ListViewAdapter;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.fragment.AbsListFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.widget.liveroom.EmptyView;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserContentCmsListFragment extends AbsListFragment{

    /**
     * Performs each page request; getData attaches the shared callback to every request it starts.
     */
    private HeadlineListManager dateManager;
    private EmptyView emptyView;
    private long mTypeId;
    private ListViewAdapter adapter;
    private NewsDetailHelper newsDatailHelper;
    /**
     * One-based page number sent as the page query parameter; the pull gestures move it and onFail
     * steps it back.
     */
    private int pageCount = 1;
    /**
     * Taken from the detail helper in onViewCreated and called from the io thread for blocking
     * lookups.
     */
    ContentCmsApi _contentCmsApi;

    /**
     * The value stored here is later sent as the user query parameter.
     */
    public static UserContentCmsListFragment newInstance(long categoryIds) {
        Bundle args = new Bundle();
        args.putLong("type", categoryIds);
        UserContentCmsListFragment fragment = new UserContentCmsListFragment();
        fragment.setArguments(args);
        return  fragment;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments mTypeId stays 0, and the first request is still made with user=0.
        if (getArguments() != null) {
            mTypeId = getArguments().getLong("type");
        }
        dateManager = new HeadlineListManager(getActivity(), mTypeId+"", mTypeId, CoreApp.getAppInstance().getPackageName());
        newsDatailHelper = new NewsDetailHelper(getActivity());
        _contentCmsApi = newsDatailHelper.getmContentCmsApi();
        getData(mTypeId);
    }

    @Override
    public void setListAdapter(ListView listView) {
        // The adapter is reused if this runs again, so loaded rows survive a reattach of the list.
        if(adapter == null){
            adapter = new ListViewAdapter(context);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->{
            int mPosition = position - listView.getHeaderViewsCount();//修复headerview传过来的position
            // Header taps are dropped: with one header, position 0 gives mPosition -1, which fails
            // this check.
            boolean flag = mPosition >= 0 && mPosition < adapter.getCount();
            if (flag){
                ContentCmsEntry info = null;
                if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                    info = adapter.getData().get(mPosition);
                }
                // info stays null when getData is null or empty, and goDetail is called with that
                // null.
                newsDatailHelper.goDetail(info);
            }
        });
    }

    @Override
    protected PullToRefreshBase.Mode getListViewMode() {
        // BOTH enables pull-down and pull-up, which makes both refresh handlers below reachable.
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always restarts from the first page.
        pageCount = 1;
        getData(mTypeId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request, and onFail undoes this if the request fails.
        pageCount = pageCount + 1;
        getData(mTypeId);
    }

    private void getData(long channelId){
        // For user id 42 on page 3 the path ends in /public/contents?user=42&page=3.
        String activityLivingList = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/contents?user=" + channelId;
        activityLivingList = activityLivingList + "&page=" + pageCount;
        DataRequest.HttpParams params = new DataRequest.HttpParamsBuilder()
                .setUrl(activityLivingList)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .build();

        // The flag is true from page 2 onward, so only page 1 is requested as a fresh load.
        dateManager.getData(params, pageCount > 1).setCallback(callback);
    }

    /**
     * One callback object serves every page request and takes isAppend from the manager, not from
     * pageCount.
     */
    private DataRequest.DataCallback<ArrayList<ContentCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {

        @Override
        public void onSuccess(boolean isAppend, ArrayList<ContentCmsEntry> list) {
            emptyView.loadOver();
            // Reached only when the list is non-empty. An empty first page clears the whole
            // adapter, while an empty appended page keeps it.
            if ((isAppend || list != null) && list.size() != 0) {
                // Fill in live details and video durations off the main thread before showing the list
                Observable.just(list)
                        .subscribeOn(Schedulers.io())
                        .flatMap(entries -> Observable.fromIterable(entries))
                        .map(entry ->{
                            // Only mode type 3 entries that carry a show_id get live details; the
                            // id is read as a Double and narrowed, so 123.0 becomes 123.
                            if(entry.getModeType() == 3 && entry.getFieldsMap() != null && entry.getFieldsMap().get("show_id") != null){
                                long showId = ((Double)entry.getFieldsMap().get("show_id")).longValue();
                                entry.setShow_id(showId);
                                LiveInfoDetailBean liveInfoDetail = _contentCmsApi.getLiveInfoDetail(showId);
                                // For shows in state 3, playback info is also fetched and attached
                                // to the live details.
                                if(liveInfoDetail.getState() == 3) liveInfoDetail.setPlaybackInfo(_contentCmsApi.getLiveInfoBackDetail(showId));
                                entry.setLiveDetails(liveInfoDetail);
                            }
                            if (TextUtils.equals(entry.getType(), "video")) {
                                // Two blocking calls are made for each video entry on the io
                                // thread, one for the entry and one for its first video group. An
                                // entry with no details or no groups gets no duration.
                                ContentCmsInfoEntry enteyFromJson = _contentCmsApi.getEnteyFromJson(entry.getId());
                                if (enteyFromJson != null && enteyFromJson.getVideoGroups() != null && !enteyFromJson.getVideoGroups().isEmpty()) {
                                    ContentCmsInfoEntry.VideosBean webVideoBeanById = _contentCmsApi.getWebVideoBeanById(enteyFromJson.getVideoGroups().get(0).getId());
                                    if (webVideoBeanById != null) entry.setVideoDuration(webVideoBeanById.getDuration());
                                }
                            }
                            // Entries are changed in place and then returned, so the original list
                            // holds any enrichment done before a failure.
                            return entry;
                        })
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<ContentCmsEntry>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure in any entry stops the enrichment. The page is still
                                // shown as fetched, and the refresh indicator was already stopped.
                                e.printStackTrace();
                                // The page list shown here is the same entry objects, including
                                // whatever fields were filled before the error.
                                adapter.update(list, isAppend);
                            }

                            @Override
                            public void onSuccess(List<ContentCmsEntry> list) {
                                // toList keeps the entries in order, and the cast holds because
                                // RxJava collects toList results into an ArrayList by default.
                                adapter.update((ArrayList<ContentCmsEntry>) list, isAppend);
                            }
                        });
            } else if (!isAppend) {
                // An empty or null first page empties the list, so a refresh that finds nothing
                // shows no stale rows.
                adapter.clear();
            }
            // Runs right after subscribing, so the refresh indicator stops while enrichment may
            // still be running.
            pullToRefreshListView.onRefreshComplete();
        }

        @Override
        public void onFail(ApiException e) {
            // A failed pull-up restores pageCount, so the next pull-up asks for that page again.
            if (pageCount > 1) pageCount--;
            // The loading state also ends on failure, so the empty view does not keep showing it.
            emptyView.loadOver();
            e.printStackTrace();
            pullToRefreshListView.onRefreshComplete();
        }
    };

    @Override
    protected void setEmptyLayout(LinearLayout emptyLayout) {
        // The empty view starts in its loading state, and loadOver later switches it to the icon
        // view built below.
        emptyView = EmptyView.newInstance(context);
        LinearLayout notPurchasedView = new LinearLayout(context);
        notPurchasedView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notPurchasedView.setOrientation(LinearLayout.HORIZONTAL);
        notPurchasedView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon sits 50 pixels below the top, centred horizontally.
        notPurchasedView.setPadding(0, 50, 0, 0);
        ImageView icon = new ImageView(context);
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        icon.setImageResource(R.drawable.person_get_empty);
        notPurchasedView.addView(icon);

        emptyView.setLoadOverView(notPurchasedView);
        emptyView.loading();
        emptyLayout.addView(emptyView);
    }

    @Override
    protected void setTopView(FrameLayout header) {
        // Only the base header setup runs; this fragment adds nothing to the header.
        super.setTopView(header);

    }
}
