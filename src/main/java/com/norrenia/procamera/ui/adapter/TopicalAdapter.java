/*
 * Lists activities as checkbox-style items. setSelected keeps at most one of them selected, and
 * tapping the same item again clears it. Selection is stored on the ActivityModel objects
 * themselves, so it lasts across rebinds. Every change calls notifyDataSetChanged to redraw the
 * selected state.
 */
package com.norrenia.procamera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.procamera.R;
import com.norrenia.procamera.entity.ActivityModel;

public class TopicalAdapter extends BaseRecyclerViewDataAdapter<ActivityModel> {

    private static final String TAG = "TopicalAdapter";
    private Context mContext;

    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(TopicalAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions outside the list are ignored. If the target is already selected it is only
     * cleared; otherwise every item is cleared first, so exactly one stays selected.
     */
    public void setSelected(int position) {
        if (list==null){
            return;
        }
        if (position >= 0 && position < list.size()) {
            if (list.get(position).isSelected()){
               list.get(position).setSelected(false);
            }else {
                for (ActivityModel activityModel : list) {
                    activityModel.setSelected(false);
                }
                list.get(position).setSelected(true);
            }

            notifyDataSetChanged();
        }
    }
    /**
     * Clears the selection on every item, for example to reset the choice without picking a new
     * one.
     */
    public void setUnSelected(){
        if (list==null){
            return;
        }
        for (ActivityModel activityModel : list) {
            activityModel.setSelected(false);
        }
        notifyDataSetChanged();
    }
    public TopicalAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topical, parent, false);
        return new BaseRecyclerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        // The click listener captures the bound position and reads the model at that index when it
        // is clicked.
        holder.getView(R.id.linear_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            }
        });
        CheckBox cbox = (CheckBox) holder.getView(R.id.check_name);
        cbox.setText(list.get(position).getName());
        // Uses the view's selected state, not the checkbox's checked state, so the look follows
        // the model's flag rather than the box's own toggle.
        cbox.setSelected(list.get(position).isSelected());

    }

    public interface onItemClickListener {

        void onItemClick(int position, ActivityModel activityModel);
    }
}
