/*
 * Shows one page of activity entrances as a row of tappable icons with names, where each tap opens
 * that activity's info screen. The adapter is given the full list plus a page index and page size,
 * and each row position is offset into that list by index times size. getItemCount returns a full
 * page unless this is the last page, when it returns only the remainder. Each item is sized to one
 * fifth of the screen width less 20dp, so five entrances fit across.
 */
package com.norrenia.procamera.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.procamera.R;
import com.norrenia.procamera.entity.PaikeActEntrisBean;
import com.norrenia.procamera.ui.fragment.PaikeActInfoFragment;
import com.norrenia.core.utils.ScreenUtils;

import java.util.List;

public class EntranceAdapter  extends   RecyclerView.Adapter<EntranceAdapter.EntranceViewHolder> {

    private Context mContext;
    /**
     * Full entrance list shared by every page. mDatas below holds the same reference and is used
     * only for counting.
     */
    private List<PaikeActEntrisBean.DataBean> homeEntrances;
    private final LayoutInflater mLayoutInflater;
    private int mPageSize;
    private List<PaikeActEntrisBean.DataBean> mDatas;
    /**
     * Zero-based page this adapter shows. It is multiplied by mPageSize to turn a row position
     * into a list index.
     */
    private int mIndex;

    public EntranceAdapter(Context mContext, List<PaikeActEntrisBean.DataBean> homeEntrances,int mIndex ,int pageSize) {
        this.mContext = mContext;
        this.homeEntrances = homeEntrances;
        this.mPageSize = pageSize;
        this.mDatas=homeEntrances;
        this.mIndex=mIndex;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public EntranceAdapter.EntranceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The item is inflated without a parent, so the holder constructor sets its layout params
        // itself.
        EntranceViewHolder viewHolder = new EntranceViewHolder(mLayoutInflater.inflate(R.layout.entris_act_item_layout,null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EntranceAdapter.EntranceViewHolder viewHolder, int i) {

        // For example, with page size 10 and page index 1, row 3 reads list index 13.
        int pos = i + mIndex * mPageSize;
        viewHolder.entranceNameTextView.setText(homeEntrances.get(pos).getActivity_name());
        Util.LoadThumebImage(viewHolder.entranceIconImageView,homeEntrances.get(pos).getEntry_picture_url(),null);


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the entrance at the offset position that was captured when the
                // row was bound.
                DefaultFragmentActivity.start(mContext, PaikeActInfoFragment.class.getName(), homeEntrances.get(pos).getActivity_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        int count;
        // Example: 14 entries, page size 10, page index 1. Since 14 is at most 20, the count is 14
        // minus 10, which is 4. Any earlier page gets the full 10.
        if (mDatas.size() <= (mIndex + 1) * mPageSize) {
            count = mDatas.size() - mIndex * mPageSize;
        } else {
            count = mPageSize;
        }
        return count;


    }

    @Override
    public long getItemId(int i) {

        // Returns the same list index that onBindViewHolder uses, so ids are unique across pages.
        return i + mIndex * mPageSize;
    }


    class EntranceViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView entranceIconImageView;
        private TextView entranceNameTextView;


        public EntranceViewHolder(@NonNull View itemView) {
            super(itemView);
            entranceIconImageView = (CircleImageView) itemView.findViewById(R.id.entris_act_item_icon);
            entranceNameTextView = (TextView) itemView.findViewById(R.id.entris_act_item_name);

            // Screen width minus 20dp, divided by 5. On a 1080px screen at density 3 that is (1080
            // - 60) / 5 = 204px per item.
            itemView.setLayoutParams(new LinearLayout.LayoutParams((int) ((ScreenUtils.getScreenWidth(mContext) - Util.dp2px(mContext, 20.0f)) / 5.0f), ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }
}
