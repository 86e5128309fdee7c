/*
 * RecyclerView adapter that shows the names of IMultilineVideo entries and marks one row as
 * selected. The selected index is held in pos, which starts at 0. setBg changes it and redraws
 * every row, so only the row at that index shows item_live_jiwei_ll. A tap on a row only reports
 * its position to OnItemClickListenter; the highlight moves only if the caller then calls setBg.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseRecyclerViewAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.business.businessInterface.IMultilineVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 机位列表
 */

public class LivingJiWeiAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;
    private List<IMultilineVideo> list = new ArrayList<>();
    /**
     * Index of the highlighted row. A value outside 0 to size − 1 highlights no row.
     */
    private int pos = 0;
    private OnItemClickListenter clickListenter;

    public void setOnItemClickListenter(OnItemClickListenter clickListenter) {
        this.clickListenter = clickListenter;
    }

    public LivingJiWeiAdapter(Context mContext, List<IMultilineVideo> list) {
        this.mContext = mContext;
        // Keeps the caller's list itself in place of the empty default, so later changes to it
        // show after a notify call.
        this.list = list;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseRecyclerViewHolder holder;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_jiwei, null);
        holder = new BaseRecyclerViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        RelativeLayout item_live_jiwei_rl = holder.getView(R.id.item_live_jiwei_rl);
        LinearLayout item_live_jiwei_ll = holder.getView(R.id.item_live_jiwei_ll);
        ImageView item_live_jiwei_img = holder.getView(R.id.item_live_jiwei_img);
        TextView item_live_jiwei_title = holder.getView(R.id.item_live_jiwei_title);
        item_live_jiwei_title.setText(list.get(position).getName());
        if (position == pos) {
            item_live_jiwei_ll.setVisibility(View.VISIBLE);
        } else {
            item_live_jiwei_ll.setVisibility(View.GONE);
        }

        // A fresh listener is attached on each bind and captures the position of that bind. A tap
        // therefore reports the index the row had when it was last bound.
        item_live_jiwei_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListenter != null) {
                    clickListenter.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Redraws every row, not just the new one, because the old highlight has to be cleared too.
     * For example, setBg(2) leaves the marker only on the third row.
     */
    public void setBg(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListenter {
        void itemClick(int pos);
    }
}
