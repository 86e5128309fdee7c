/*
 * Connects a SmartRefreshLayout's refresh and load-more gestures to commands from the binding.
 */
package com.norrenia.liveshop.core.binding.viewadapter.smartrefresh;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ViewAdapter {

    /**
     * 下拉刷新、上拉加载更多分别执行对应命令
     */
    @BindingAdapter(value = {"onRefreshCommand", "onLoadMoreCommand"}, requireAll = false)
    public static void onRefreshLoadMoreListener(SmartRefreshLayout layout, final BindingCommand onRefreshCommand, final BindingCommand onLoadMoreCommand) {
        // One listener serves both gestures and replaces any listener set before. Because
        // requireAll is false, either command may be absent, and that gesture then runs nothing.
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (onRefreshCommand != null) {
                    // Uses the no-argument execute, so the commands must be built from a
                    // BindingAction.
                    onRefreshCommand.execute();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (onLoadMoreCommand != null) {
                    onLoadMoreCommand.execute();
                }
            }
        });
    }
}
