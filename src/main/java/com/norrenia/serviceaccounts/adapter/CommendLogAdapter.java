/*
 * Shows a fixed list of log entries in the platform two-line row layout, with the detail on the
 * first line and the time on the second.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.serviceaccounts.net.response.CommendLog;

import java.util.List;

/**
 * 问政帖的办理进度：每条日志的说明和时间。
 */
public class CommendLogAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private final List<CommendLog> mLogs;

    /**
     * The list is kept as given and must not be null; later changes to it reach the screen only
     * after the owner calls a notify method.
     */
    public CommendLogAdapter(List<CommendLog> logs) {
        mLogs = logs;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so this get stays within the
        // list.
        CommendLog log = mLogs.get(position);
        ((TextView) holder.getView(android.R.id.text1)).setText(log.getDetail());
        ((TextView) holder.getView(android.R.id.text2)).setText(log.getTimeStr());
    }

    @Override
    public int getItemCount() {
        return mLogs.size();
    }
}
