/*
 * Shows a vertical, paged list of information items for one app id. onCreate reads the id from the
 * arguments. initRecyclerContent sets up the list and its adapter, and onRequestLoad passes each
 * page and size request to the presenter. The presenter answers through getDataSucceed, which
 * replaces the rows on the first page and appends them on later pages, then reports the load as
 * complete. Tapping a row navigates using that row as navigation data.
 */
package com.norrenia.cms.ui.fragment.wechat;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norrenia.cms.entity.WechatListInfoBean;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.wechat.WechatListInfoAdapter;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.List;

/**
 * 微信 信息
 */
public class WechatOfficeLatexListInfoFragment extends BaseRecyclerRefreshFragment<WechatListInfoContract.Presenter>
        implements WechatListInfoContract.View {

    /**
     * Null when the fragment was created without arguments; it is passed to the presenter
     * unchanged.
     */
    private String appId;
    /**
     * Created in initRecyclerContent; getDataSucceed needs it to already exist.
     */
    private WechatListInfoAdapter adapter;

    public static WechatOfficeLatexListInfoFragment newInstance(String appId) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);

        WechatOfficeLatexListInfoFragment fragment = new WechatOfficeLatexListInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            appId = getArguments().getString("appId");
        }
    }

    @Override
    public void getDataSucceed(List<WechatListInfoBean.DataBean> data, boolean isFirstPage) {
        // On the first page, old rows are cleared and the list notified before adding, so a
        // refresh replaces the list instead of growing it.
        if (isFirstPage) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(data);
        // Completion is reported only after the new rows have been added.
        onLoadComplete(true);
    }

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Six dp of side padding and twelve dp at the top, with none at the bottom.
        int padding = Util.dp2px(getContext(), 6);
        recyclerContent.setPadding(padding, Util.dp2px(getContext(), 12), padding, 0);

        // Starts with no data and gets rows only through getDataSucceed.
        adapter = new WechatListInfoAdapter(null);
        adapter.bindToRecyclerView(recyclerContent);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            NavigationManager.navigation(mActivity, (INavigationData) adapter.getData().get(position));
        });
    }

    @Override
    protected WechatListInfoContract.Presenter getPresenter() {
        return new WechatListInfoPresenter();
    }

    @Override
    public void onRequestLoad(int page, int size) {
        // Every page request carries the same appId read in onCreate.
        mPresenter.getData(appId, page, size);
    }
}
