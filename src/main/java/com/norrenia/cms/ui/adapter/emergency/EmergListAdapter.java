/*
 * Keeps its own list of ContentCmsEntry, which update either replaces or extends before refreshing
 * every row. Each row is bound to a title and a publish time formatted as yyyy-MM-dd HH:mm, and
 * row clicks go to an optional CallBack.
 */
package com.norrenia.cms.ui.adapter.emergency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急消息列表：标题与发布时间，点一条回调其位置。
 */
public class EmergListAdapter extends RecyclerView.Adapter<EmergListAdapter.Holder> {

    public interface CallBack {
        void onChildClickItem(int position);
    }

    private final Context context;
    /**
     * Final and owned by the adapter. update copies the given items into it, while getData returns
     * this same live list, so outside edits need a notify call.
     */
    private final List<ContentCmsEntry> data = new ArrayList<>();
    /**
     * Optional; clicks do nothing while it is null.
     */
    private CallBack callBack;

    public EmergListAdapter(Context context) {
        this.context = context;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * isAppend 为 true 时接在后面，否则替换
     */
    public void update(ArrayList<ContentCmsEntry> list, boolean isAppend) {
        // For example, 10 items followed by update(list of 5, true) gives 15, while update(list of
        // 5, false) gives 5. A null list with isAppend false empties the adapter.
        if (!isAppend) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        // Refreshes every row rather than only the changed range.
        notifyDataSetChanged();
    }

    public List<ContentCmsEntry> getData() {
        return data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the view itself; parent is still passed
        // so the layout params apply.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_emengy, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ContentCmsEntry entry = data.get(position);
        holder.title.setText(entry.getTitle());
        holder.time.setText(StringUtil.getTimeString("yyyy-MM-dd HH:mm", entry.getPublish_time()));
        // A new listener is set on each bind. It reads getAdapterPosition at click time, so the
        // position reflects later inserts or removals and can be NO_POSITION (-1) while the row is
        // being removed.
        holder.itemView.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onChildClickItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The holder looks up the two text views once per created row, not on every bind.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.emengy_title);
            time = itemView.findViewById(R.id.emengy_time);
        }
    }
}
