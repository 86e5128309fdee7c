/*
 * Adds a bottom gap to every RecyclerView item and leaves the other three sides at zero.
 */
package com.norrenia.serviceaccounts.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.utils.Util;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;

    public SimpleItemDecoration(Context context) {
        this.mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap is recomputed for each item, including the last one, so the list also ends with
        // a gap below its final row.
        int distance = Util.dp2px(mContext, 7);
        outRect.set(0, 0, 0, distance);
    }
}
