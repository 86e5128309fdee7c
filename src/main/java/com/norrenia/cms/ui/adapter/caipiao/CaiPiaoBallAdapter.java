/*
 * RecyclerView adapter that draws a row of lottery balls, one per string in the given list, each
 * with the string as its text. The type given at construction picks the background for every ball:
 * 1 gives the red ball shape, and any other value gives the blue one. The list is kept by
 * reference, not copied, and must be non-null for getItemCount.
 */
package com.norrenia.cms.ui.adapter.caipiao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;

import java.util.List;

/**
 * 彩票界面球的适配器
 */
public class CaiPiaoBallAdapter extends RecyclerView.Adapter<CaiPiaoBallAdapter.ViewHolder>  {

    private List<String> dataBean;
    private Context mContext;
    private int type;
    public CaiPiaoBallAdapter(Context context, List<String> dataBean, int type) {
        this.mContext = context;
        this.dataBean=dataBean;
        this.type=type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_caipiao_item_list, parent, false);
        // Wrap-content params replace the inflated ones, so each ball takes only its own width in
        // the row.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new CaiPiaoBallAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Concatenating with an empty string renders a null entry as the text "null".
        holder.name.setText(""+dataBean.get(position));
        if (type==1){
            holder.name.setBackgroundResource(R.drawable.shape_caipiao_redball);
        }else {
            holder.name.setBackgroundResource(R.drawable.shape_caipiao_blueball);
        }
    }

    @Override
    public int getItemCount() {
        return dataBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_caipiao_ball);
        }
    }
}
