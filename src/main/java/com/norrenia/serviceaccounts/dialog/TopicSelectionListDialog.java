/*
 * Shows a paged, pull-to-refresh list of topics for one column, fetched from the topic API, and
 * passes the tapped topic to the OnSelectedListener given at construction. The column id and page
 * size go into the shared options map once, and each fetch replaces only its page entry. A refresh
 * loads page 1 and clears the list on success, a load-more requests currentPage, and every reply,
 * whether it succeeds or fails, ends both the refresh and load-more spinners. Tapping the
 * background or the close button dismisses the dialog.
 */
package com.norrenia.serviceaccounts.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.widget.loading_dialog.BaseDialog;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.adapter.ItemTopicSelectionAdapter;
import com.norrenia.serviceaccounts.net.requestmanager.RequestManager;
import com.norrenia.serviceaccounts.net.response.BaseListResponse;
import com.norrenia.serviceaccounts.net.response.TopicModel;
import com.norrenia.serviceaccounts.view.refresh.IntenalHeader;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择话题列表
 * */
public class TopicSelectionListDialog extends BaseDialog implements OnRefreshListener, OnLoadMoreListener {

    private ItemTopicSelectionAdapter adapter;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.close)
    ImageView close;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Query parameters for getTopics: column and size are set in the constructor, and page is set
     * by getData before each request.
     */
    Map<String, Object> options = new HashMap<>();
    @BindView(R2.id.view_bg)
    View viewBg;
    private final OnSelectedListener selectedListener;
    /**
     * Next page to request on load-more. It only advances after a successful reply, so a failed
     * load-more asks for the same page again.
     */
    private int currentPage = 1;
    private final int size = 20;

    public TopicSelectionListDialog(long columnId,OnSelectedListener selectedListener) {
        options.put("column", columnId);
        options.put("size", size);
        this.selectedListener = selectedListener;
    }

    @Override
    protected int getContentId() {
        return R.layout.selection_item_topic_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ItemTopicSelectionAdapter();
        refreshLayout.setRefreshFooter(new ClassicsFooter(refreshLayout.getContext()));
        // The build types listed here use IntenalHeader with the service header layout, and every
        // other build uses ClassicsHeader.
        switch (AppBuildManager.getInstance().getBuildApk()) {
            case QIANNAN:
            case LIANGDU:
            case LIANGSHAN:
                refreshLayout.setRefreshHeader(new IntenalHeader(refreshLayout.getContext(), R.layout.service_intenal_header));
                break;
            default:
                refreshLayout.setRefreshHeader(new ClassicsHeader(refreshLayout.getContext()));
                break;
        }

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_service_empty, recycler);
        // position indexes adapter.getData(), whose items are cast to TopicModel.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectedListener != null) {
                selectedListener.onSelected((TopicModel)adapter.getData().get(position));
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Triggers the first load through onRefresh, so the list starts at page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, after page 1 succeeds currentPage is 2, so this asks for page 2, and when
        // that succeeds it becomes 3.
        getData(currentPage);
    }

    private void getData(int page) {
        options.put("page", page);
        RequestManager.getHttpComponent().getTopicApis().getTopics(options).compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListResponse<TopicModel>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<TopicModel> result) {
                        // Only a page-1 reply clears the list, so a refresh replaces the rows
                        // while a load-more appends them.
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        // currentPage becomes page + 1, pointing at the page after the one just
                        // shown.
                        currentPage = page;
                        currentPage++;
                        adapter.addData(result.getData());
                        refreshComplete();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // A failed request still stops both spinners; otherwise the layout would
                        // stay in its loading state.
                        refreshComplete();
                    }
                });
    }

    private void refreshComplete() {
        // Both are finished because this helper serves refresh and load-more replies alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R2.id.view_bg, R2.id.close})
    public void onViewClicked(View view) {
        dismiss();
    }

    /**
     * 选择监听
     */
    public interface OnSelectedListener {
        void onSelected(TopicModel item);
    }
}
