/*
 * Shows all columns in a three-wide grid, and from there the user can open a column's content list
 * or toggle following it. onActivityCreated and onRequestLoad both call the presenter's
 * requestAllColumn. The presenter answers through onSuccess, which replaces the adapter's items
 * and ends the refresh. Follow toggles go to the presenter's followColumn, and their results come
 * back through onFollowComplete and onColumnUpdate.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;
import android.view.View;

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

import java.util.List;

import javax.inject.Inject;

public class ServiceAccountFragment extends RefreshFragment<ServiceAccountPresenter> implements ServiceAccountContact.View {

    @BindView(R2.id.recycler)
    RecyclerView mGridRecycler;
    @Inject
    AccountAdapter mAccountAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.service_account_fragment;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(View view) {
        // 3 is the span count, so items fill rows of three cells.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);


        mGridRecycler.setLayoutManager(mGridLayoutManager);

        // Listeners below are attached to the adapter created here, and this is the same instance
        // the RecyclerView displays.
        mAccountAdapter = new AccountAdapter();

        mGridRecycler.setItemAnimator(new DefaultItemAnimator());

        mGridRecycler.setAdapter(mAccountAdapter);
        mAccountAdapter.setItemClickListener((position, response) -> {
            // The clicked item's id is passed to the router, which opens that column's content
            // list from the host activity.
            RouteCenter.serviceAccountRouter().navigationContentListActivity(getActivity(), response.getId());
        });
        mAccountAdapter.setFollowChangeListener((position, isFollow) -> {
            // The item is looked up again by position, and a null result means there is nothing to
            // toggle, so the lambda returns early.
            ColumnResponse response = mAccountAdapter.getItem(position);
            if (response == null) {
                return;
            }
            // The requested state is the inverse of the item's stored isFollow flag, and the
            // isFollow value the listener receives is not used. For example, an item with isFollow
            // true sends false.
            mPresenter.followColumn(response.getId(), position, !response.isFollow());
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is on and load-more is off, because requestAllColumn fetches the whole
        // list in one call.
        mRefreshLoader.setRefreshAndLoadEnable(true, false);
        mPresenter.requestAllColumn();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every cell on each resume so that follow states changed elsewhere show up.
        mAccountAdapter.notifyDataSetChanged();
    }

    @Override
    protected void inject() {

        DaggerUIComponent.builder()
                .uIModule(new UIModule())
                .build()
                .inject(this);
    }

    @Override
    protected int findRefreshLayoutId() {
        return R.id.refresh_layout;
    }

    @Override
    public void onSuccess(List<ColumnResponse> data) {
        // The false flag is passed through to the adapter's update together with the new list.
        mAccountAdapter.update(data, false);
        // Reports whether any rows arrived: a null or empty list reports false.
        onLoadComplete(data != null && !data.isEmpty());
    }

    @Override
    public void onFollowComplete(long columnId, int position, boolean isFollow, NoBodyResponse response) {
        if (isFollow) {
            // Only a follow, not an unfollow, broadcasts the column change with its id.
            RxBusNotifyManager.notifyColumnChanged(columnId);
        }
    }

    @Override
    public void onColumnUpdate(ColumnResponse columnResponse) {
        mAccountAdapter.updateColumn(columnResponse);
    }

    @Override
    public void onRequestLoad(int pageSize, int pageNum) {
        // pageSize and pageNum are ignored, and each load reloads every column.
        mPresenter.requestAllColumn();
    }

    @Override
    protected boolean canAutoRefresh() {
        // Returning false leaves the first load to onActivityCreated.
        return false;
    }
}
