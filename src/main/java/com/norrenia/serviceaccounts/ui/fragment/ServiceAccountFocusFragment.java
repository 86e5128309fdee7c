/*
 * Lists the columns the user follows in a three-column grid, and shows an empty layout instead
 * when there are none. Every resume, refresh request and column update asks the presenter for all
 * columns, and onSuccess keeps only those marked as followed. Tapping a tile routes to that
 * column's content list. A follow toggle goes to the presenter, and onFollowComplete drops the
 * column from the grid and broadcasts the change on success.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.AccountAdapter;
import com.norrenia.serviceaccounts.contact.ServiceAccountContact;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.manager.RxBusNotifyManager;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;
import com.norrenia.serviceaccounts.presenter.ServiceAccountPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceAccountFocusFragment extends RefreshFragment<ServiceAccountPresenter> implements ServiceAccountContact.View {
    @BindView(R2.id.grid_recycler)
    RecyclerView mGridRecycler;
    @Inject
    AccountAdapter mAccountAdapter;
    @BindView(R2.id.empty_layout)
    protected LinearLayout emptyLayout;
    /**
     * Null until the first onSuccess; after that it holds the filtered followed columns, which
     * onFollowComplete edits in place.
     */
    List<ColumnResponse> focusList = null;


    @Override
    protected int getLayoutId() {
        return R.layout.service_account_focus_fragment;
    }


    @Override
    protected void initView(View view) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mGridRecycler.setLayoutManager(layoutManager);
        // The adapter built here replaces the injected one and is the one the grid and every later
        // call use.
        mAccountAdapter = new AccountAdapter();
        mGridRecycler.setItemAnimator(new DefaultItemAnimator());
        mGridRecycler.setAdapter(mAccountAdapter);
        mAccountAdapter.setItemClickListener((position, bean) ->
                RouteCenter.serviceAccountRouter().navigationContentListActivity(getActivity(), bean.getId()));
        // The isFollow argument is not used; the request asks for the opposite of the item's own
        // state, so a followed item sends false. A null item is ignored.
        mAccountAdapter.setFollowChangeListener((position, isFollow) -> {
            ColumnResponse mColumnResponse = mAccountAdapter.getItem(position);
            if (mColumnResponse == null) {
                return;
            }
            mPresenter.followColumn(mColumnResponse.getId(), position, !mColumnResponse.isFollow());
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh stays enabled while loading more is turned off; onRequestLoad fetches every
        // column in one request anyway.
        mRefreshLoader.setRefreshAndLoadEnable(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the current tiles right away, then reloads, so follow changes made elsewhere
        // appear once the response arrives.
        mAccountAdapter.notifyDataSetChanged();
        mPresenter.requestAllColumn();
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onSuccess(List<ColumnResponse> mColumnResponses) {
        // Example: five columns of which two are followed give a two-tile grid; if none are
        // followed, the grid is hidden and the empty layout is shown.
        focusList = getFocusedColumns(mColumnResponses);
        if (focusList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mGridRecycler.setVisibility(View.VISIBLE);
            mAccountAdapter.update(focusList, false);
        } else {
            mAccountAdapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
            mGridRecycler.setVisibility(View.GONE);
        }
        // The flag reflects the unfiltered list: it is true whenever any columns came back, even
        // if none of them are followed.
        onLoadComplete(mColumnResponses == null ? false : mColumnResponses.isEmpty() ? false : true);
    }

    private List<ColumnResponse> getFocusedColumns(List<ColumnResponse> list) {
        List<ColumnResponse> focusList = new ArrayList<>();
        // An empty input gives an empty list; the input itself must be non-null.
        if (!list.isEmpty()) {
            for (ColumnResponse response : list) {
                if (response.isFollow()) {
                    focusList.add(response);
                }
            }
        }
        return focusList;
    }

    @Override
    public void onFollowComplete(long columnId, int position, boolean isSuccess, NoBodyResponse response) {
        // The break right after removal stops the for-each before its iterator advances over the
        // changed list, which would otherwise throw ConcurrentModificationException.
        for (ColumnResponse columnResponse : focusList) {
            if (columnResponse.getId() == columnId) {
                focusList.remove(columnResponse);
                if (focusList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    mGridRecycler.setVisibility(View.VISIBLE);
                    mAccountAdapter.update(focusList, false);
                } else {
                    mAccountAdapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                    mGridRecycler.setVisibility(View.GONE);
                }
                break;
            }
        }
        // Only the broadcast depends on isSuccess.
        if (isSuccess) {
            RxBusNotifyManager.notifyColumnChanged(columnId);
        }
    }

    @Override
    public void onColumnUpdate(ColumnResponse response) {
        // Any column update reloads the full list rather than patching a single tile.
        mPresenter.requestAllColumn();
    }

    @Override
    public void onRequestLoad(int pageSize, int page) {
        // Both arguments are ignored; every load fetches all columns again.
        mPresenter.requestAllColumn();
    }

    @Override
    protected boolean canAutoRefresh() {
        return true;
    }
}
