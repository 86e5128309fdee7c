/*
 * Shows a pull-to-refresh, load-more list of content entries for one column and opens an entry's
 * detail on tap. newInstance packs the column id and a type into the arguments;
 * getPullRefreshContentView creates the list and adapter, and onViewCreated reads the arguments,
 * builds the HeadlineListManager whose callback feeds the adapter, and loads page 1. The offset
 * field tracks the last requested page across refresh, load-more and failure, and an RxBus
 * subscription reloads page 1 on a matching broadcast intent until onDestroy disposes it.
 */
package com.norrenia.cms.ui.fragment.emergency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.list.HeadlineListManager;
import com.norrenia.cms.ui.adapter.emergency.EmergListAdapter;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EmergMessagePtrFragment extends BasePullRefreshFragment {
    public static final int RESULT_OK = -1;
    protected RecyclerView recyclerView;
	private HeadlineListManager activityManager;

    protected Activity act;

    private Disposable updateListSubscription;

    private EmergListAdapter adapter;
    private NewsDetailHelper newsHelper;

    private long actId; // 活动的id
    private int type;
    /**
     * Page number of the last request; 1 is the first page.
     */
    private int offset = 1;

    public static EmergMessagePtrFragment newInstance(long columId, int Type) {
        EmergMessagePtrFragment fragment = new EmergMessagePtrFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", columId);
        bundle.putInt("type", Type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getPullRefreshContentView() {
        recyclerView = new RecyclerView(getActivity());
        ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layParams);
        setRecyclerLayoutManager(recyclerView);

        adapter = new EmergListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setCallBack(new EmergListAdapter.CallBack() {

            @Override
            public void onChildClickItem(int position) {
                // Rejects -1 and any position at or past the data size before indexing.
                if (position == -1 || position >= adapter.getData().size()) {
                    return;
                }
                ContentCmsEntry info = adapter.getData().get(position);
                if (info != null) {
                    newsHelper.goDetail(info);
                }
            }

        });

        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            actId = getArguments().getLong("id");
            type = getArguments().getInt("type");
        }
        act = getActivity();
        newsHelper = new NewsDetailHelper(getActivity());

        // Uses the column id from the arguments; the callback below relies on the adapter created
        // in getPullRefreshContentView and the newsHelper set just above.
        activityManager = new HeadlineListManager(getActivity(), "", actId,"");
        activityManager.setCallback(new DataRequest.DataCallback<ArrayList<ContentCmsEntry>>() {
            public void onSuccess(boolean hasMore, ArrayList<ContentCmsEntry> arrayLst) {
                // hasMore is passed through to the adapter along with the new entries.
                adapter.update(arrayLst, hasMore);
                onRefreshComplete();
                // Tells the base fragment whether to show its empty state: true when the adapter
                // holds no data.
                onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
            }

            public void onFail(ApiException e) {
                e.printStackTrace();
                // Failure rolls the page back so the next load-more asks for the same page again:
                // offset 3 fails, becomes 2, and the next onLoadMoreBegin requests 3. Offset never
                // goes below 1 here.
                if (offset > 1) {
                    offset--;
                }
                onRefreshComplete();
                onLoadingOver(adapter.getData() == null || adapter.getData().isEmpty());
            }
        });

        initAction();
        // Initial load of page 1; offset keeps its starting value of 1.
        getData(1);
    }

    protected void setRecyclerLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void initAction() {
        // Listens for Intent events on the bus and handles them on the main thread; only the
        // matching action triggers a reload of page 1.
        updateListSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(intent -> {
            if (intent.getAction().equals("com.ds.app.util.Rx_PAIKE_UPDATE_MSG")) {
                getData(1);
            }
        });
    }

    public void getData(int page) {
        // The first flag is true only for pages after the first; the second is always true.
        activityManager.start(page > 1, true, page);
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Refresh restarts paging at page 1.
        offset = 1;
        getData(offset);
    }

    @Override
    public void onLoadMoreBegin(PtrFrameLayout frame) {
        // Advances before requesting; onFail undoes this if the request fails.
        offset++;
        getData(offset);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops bus events from reaching a destroyed fragment.
        if (updateListSubscription != null) {
            updateListSubscription.dispose();
        }
    }
}
