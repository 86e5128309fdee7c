/*
 * Backs an editable list of string entries, loaded either from a list or from one comma-separated
 * string and read back with getArraysString. Both loaders drop empty entries. The draft flag
 * decides whether each row shows a delete button. Deleting a row removes it from the list first
 * and then calls the optional deleteClickListener, so that listener sees the shortened list.
 */
package com.norrenia.reportback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.reportback.R;

import java.util.ArrayList;

/**
 * 添加接报单位RecyclerViewAdapter
 */
public class MyReportEditRecyclerAdapter extends BaseRecyclerViewDataAdapter<String> {

    private Context context;

    private View.OnClickListener deleteClickListener;

    //是否属于草稿
    private boolean isDraft = false;

    public MyReportEditRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
        // Every row is rebound, so delete buttons appear or hide at once.
        notifyDataSetChanged();
    }

    public void setDataSource(ArrayList<String> datas) {
        if (list == null) list = new ArrayList<>();
        // A null list leaves the current entries untouched, while an empty list clears them.
        if (datas == null) return;
        list.clear();
        //过滤空字符串
        for (String data : datas) {
            if (!data.isEmpty()) list.add(data);
        }
        notifyDataSetChanged();
    }

    public void setDataSource(String datas) {
        if (list == null) list = new ArrayList<>();
        list.clear();
        //处理下,有可能分割产生空字符
        String[] recipients = datas.split(",");
        for (String data : recipients) {
            if (!data.isEmpty()) list.add(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 取得当前数组使用","分割的字符串
     */
    public String getArraysString() {
        StringBuilder builder = new StringBuilder();
        if (list != null) {

            // Every entry, the last one included, is followed by a comma: [a, b] gives "a,b," and
            // an empty list gives "". The string setter reads this form back unchanged, because
            // split drops the trailing empty piece.
            for (String s : list) {
                builder.append(s);
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_reporter_add, parent, false);
        return new BaseRecyclerViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        TextView textReporter = (TextView) holder.getView(R.id.text_reporter);
        ImageView imageDelete = (ImageView) holder.getView(R.id.image_delete);

        //处理是否显示删除按钮
        if (isDraft) imageDelete.setVisibility(View.VISIBLE);
        else imageDelete.setVisibility(View.GONE);
        textReporter.setText(list.get(position));
        // The listener is reattached on every bind so that it captures the holder now showing this
        // row.
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so later removals do not make it stale;
                // a click on a row that is already being removed is ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0 || adapterPosition >= list.size()) return;
                list.remove(adapterPosition);
                notifyItemRemoved(adapterPosition);
                if (deleteClickListener != null) deleteClickListener.onClick(v);
            }
        });
    }
}
