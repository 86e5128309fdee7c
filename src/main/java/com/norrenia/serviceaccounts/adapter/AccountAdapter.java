/*
 * Binds ColumnResponse entries into ServiceAccountItem cells and forwards follow toggles from each
 * cell to an optional listener, together with the data position. updateColumn swaps in a refreshed
 * column matched by id and redraws only that row.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.ViewGroup;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.view.ServiceAccountItem;
import com.norrenia.serviceaccounts.view.listener.OnFollowChangedListener;

import javax.inject.Inject;

/**
 * 栏目宫格：图标、名称、关注数和关注按钮（ServiceAccountItem）。
 */
public class AccountAdapter extends BaseRecyclerAdapter<ColumnResponse> {

    private OnFollowChangedListener mFollowChangeListener;

    @Inject
    public AccountAdapter() {
    }

    public void setFollowChangeListener(OnFollowChangedListener listener) {
        mFollowChangeListener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The cell is a view built in code, so no layout is inflated and onCovert casts itemView
        // straight back to ServiceAccountItem.
        return new BaseRecyclerViewHolder(new ServiceAccountItem(parent.getContext()));
    }

    @Override
    public void onCovert(BaseRecyclerViewHolder holder, int position) {
        ColumnResponse column = getItem(position);
        ServiceAccountItem item = (ServiceAccountItem) holder.itemView;
        item.setIcon(column.getColumnIconUrl());
        item.setItemType(column.getName());
        // Only the first tag is shown; a null or empty tag list hides the mark, and that is reset
        // on every bind so a recycled cell does not keep an old tag.
        boolean hasTag = column.getTags() != null && !column.getTags().isEmpty();
        if (hasTag) {
            item.setTypeMark(column.getTags().get(0));
        }
        item.showTypeMark(hasTag);
        item.setFollowCount(column.getFollowCount());
        item.setFollowed(column.isFollow());
        // mFollowChangeListener is read when the toggle happens, so a listener set after binding
        // still receives it; the position reported is the one this cell was bound with.
        item.setFollowedChangedListener(followed -> {
            if (mFollowChangeListener != null) {
                mFollowChangeListener.onFollowChanged(position, followed);
            }
        });
    }

    /**
     * 按 id 替换列表中的栏目。
     */
    public void updateColumn(ColumnResponse column) {
        if (column == null) {
            return;
        }
        // Linear scan over the data list; with duplicate ids only the first match is replaced.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == column.getId()) {
                // If no id matches, the list is unchanged and nothing is redrawn.
                list.set(i, column);
                // Goes through the base helper, which adds the header offset to get the adapter
                // position.
                refreshNotifyItemChanged(i);
                return;
            }
        }
    }
}
