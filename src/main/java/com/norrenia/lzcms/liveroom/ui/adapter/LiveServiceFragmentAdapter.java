/*
 * Binds live-room rows in a RecyclerView by handing each row to a LiveServiceRoomAdapter. That
 * binder is created with the parent's context on the first view holder creation and fed this
 * adapter's data list. Binding maps the holder's layout position to a data index, and recycling a
 * holder stops the countdown on its row.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.modulecommon.liveroom.model.LiveInfo;

import java.util.List;

/**
 * 直播列表的 RecyclerView adapter。一行的布局与绑定（封面、状态、预告倒计时等）与 ListView 版的
 * LiveServiceRoomAdapter 相同，交给它做：它与本 adapter 共用同一个数据列表。
 */
public class LiveServiceFragmentAdapter extends BaseQuickAdapter<LiveInfo, BaseViewHolder> {

    /**
     * Null until the first onCreateDefViewHolder. convert and onViewRecycled use it without a
     * check, which works because they only run on holders created after it is set.
     */
    private LiveServiceRoomAdapter rowAdapter;

    public LiveServiceFragmentAdapter(int layoutResId, List<LiveInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Built here rather than in the constructor because it needs a Context, and the
        // constructor gets none.
        if (rowAdapter == null) {
            rowAdapter = new LiveServiceRoomAdapter(parent.getContext());
            rowAdapter.update(getData(), false);
        }
        // BaseViewHodler 把自己存为行 View 的 tag
        return createBaseViewHolder(new BaseViewHodler(parent, mLayoutResId, 0).getConvertView());
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfo item) {
        // Layout positions count header rows, so subtracting getHeaderLayoutCount gives the data
        // index. For example, with one header, the row at layout position 3 binds item 2.
        rowAdapter.setItemViewData((BaseViewHodler) helper.itemView.getTag(), helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    // 行被回收（列表离开时全部回收）即停止它的预告倒计时；再绑定时 setItemViewData 重新开始
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // The instanceof check skips holders whose view does not carry a BaseViewHodler tag, so
        // only rows built by onCreateDefViewHolder reach the binder.
        if (holder.itemView.getTag() instanceof BaseViewHodler) {
            rowAdapter.cancelDownTimer((BaseViewHodler) holder.itemView.getTag());
        }
    }
}
