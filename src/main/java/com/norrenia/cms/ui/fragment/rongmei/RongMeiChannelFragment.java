/*
 * Shows one CMS column as a title above a two-column grid of its contents, and opens an entry
 * through NavigationManager when it is tapped. newInstance stores the column id and description in
 * the arguments. onViewCreated reads them back, then runs initViews before initData, because the
 * request callback in initData writes into channelAdapter, which initViews creates. The contents
 * are fetched once, as a single page of up to 50 entries, with no refresh or paging.
 */
package com.norrenia.cms.ui.fragment.rongmei;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norrenia.cms.R;
import com.norrenia.cms.R2;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.rongmei.RongMeiChannelAdapter;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.base.mvp.presenter.BasePresenter;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongMeiChannelFragment extends BaseMvpFragment {
    @BindView(R2.id.rongmei_channel_title)
    TextView rongmeiChannelTitle;
    @BindView(R2.id.rongmei_channel_recycler)
    RecyclerView rongmeiChannelRecycler;


    private RongMeiChannelAdapter channelAdapter;

    /**
     * Zero means no column. It stays 0 when arguments are missing, and initData then sends no
     * request, so the grid stays empty.
     */
    private long columnId = 0;

    private String columnDes;

    /**
     * The values go into the argument Bundle because arguments survive fragment re-creation.
     * onViewCreated copies them back under the same two keys.
     */
    public static RongMeiChannelFragment newInstance(long columnId, String columnDes){
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        bundle.putString("columnDes", columnDes);
        RongMeiChannelFragment fragment = new RongMeiChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rongmei_channel;
    }

    @Override
    protected BasePresenter getPresenter() {
        return new BaseMvpPresenter();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            columnId = args.getLong("columnId");
            columnDes = args.getString("columnDes");
        }
        initViews();
        initData();
    }

    public void initViews(){
        rongmeiChannelRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        channelAdapter = new RongMeiChannelAdapter();
        rongmeiChannelRecycler.setAdapter(channelAdapter);
        // With nested scrolling off, the grid does not hand its scrolling to an enclosing
        // scrolling parent.
        rongmeiChannelRecycler.setNestedScrollingEnabled(false);
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds only when each adapter item implements INavigationData. Any other
                // item throws ClassCastException on tap.
                INavigationData item = (INavigationData) adapter.getData().get(position);
                NavigationManager.navigation(getContext(), item);

            }
        });

        rongmeiChannelTitle.setText(columnDes);
    }

    public void initData(){
        if (columnId != 0){
            Map<String, Object> options = new HashMap<String, Object>();
            // This is a single request for page 1 with size 50, and no later page is ever
            // requested.
            options.put("page", 1);
            options.put("size", 50);
            CmsApi.getInstance().getContents(columnId, options).compose(Transformer.<BaseListModel<ContentCmsEntry>>switchSchedulers())
                    .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }

                        @Override
                        protected void onSuccess(BaseListModel<ContentCmsEntry> baseListModel) {
                            List<ContentCmsEntry> list = baseListModel.getList();

                            // A null or empty list leaves the grid as it was. Otherwise a copy of
                            // the list becomes the adapter's data, so later changes to the
                            // response list do not reach the adapter.
                            if (list != null && !list.isEmpty()){
                                channelAdapter.setNewData(new ArrayList<>(list));
                                channelAdapter.notifyDataSetChanged();
                            }


                        }
                    });
        }
    }




}
