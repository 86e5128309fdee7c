/*
 * Shows a refresh-only list of the users returned for one type and id. newInstance stores type and
 * id in the arguments, and getPresenter reads them back when it creates the presenter. Each load
 * request passes both values to the presenter's getData. The presenter answers through
 * getDataSucceed, which hands the list to the adapter and ends the load, or through notifyData,
 * which redraws the current items.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.base.refresh.IRefreshLoader;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.adapter.ThumbsUpAdapter;
import com.norrenia.serviceaccounts.contact.ThumbsUpContract;
import com.norrenia.serviceaccounts.net.response.UserModel;
import com.norrenia.serviceaccounts.presenter.ThumbsUpPresenter;

import java.util.List;

public class ThumbsUpFragment extends BaseRecyclerRefreshFragment<ThumbsUpContract.Presenter> implements ThumbsUpContract.View {

    /**
     * Values for the type argument. They are passed unchanged to the presenter's getData.
     */
    public static int TYPE_CONTENT=0;//内容
    public static int TYPE_COMMENT=1;//评论

    private int type;
    private long id;

    private ThumbsUpAdapter adapter;


    public static ThumbsUpFragment newInstance(int type,long id){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putLong("id",id);
        ThumbsUpFragment fragment = new ThumbsUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IRefreshLoader.MODE getMode() {
        return IRefreshLoader.MODE.REFRESH;
    }

    @Override
    protected void initRecyclerContent() {
        adapter = new ThumbsUpAdapter();
        recyclerContent.setAdapter(adapter);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerContent.setItemAnimator(new DefaultItemAnimator());
        adapter.setEmptyView(R.layout.layout_service_empty, recyclerContent);
    }

    /**
     * If no arguments were set, type and id keep their default of 0.
     */
    @Override
    protected ThumbsUpContract.Presenter getPresenter() {
        if (getArguments()!=null){
            type = getArguments().getInt("type");
            id = getArguments().getLong("id");
        }
        return new ThumbsUpPresenter();
    }

    /**
     * startIndex and count are ignored, so every load asks for the whole list. This matches the
     * REFRESH-only mode.
     */
    @Override
    public void onRequestLoad(int startIndex, int count) {
        mPresenter.getData(type,id);
    }

    @Override
    public void getDataSucceed(List<UserModel> data) {
        adapter.setNewData(data);
        onLoadComplete(true);
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a refresh through the inherited refreshLoader, so other code can reload the list.
     */
    public void refreshData() {
        refreshLoader.autoRefresh();
    }
}
