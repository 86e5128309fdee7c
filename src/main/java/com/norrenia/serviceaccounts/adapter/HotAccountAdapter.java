/*
 * Binds a list of ChoiceColumnResponse columns to ServiceAccountItem views, showing icon, name,
 * first tag, follower count and follow state. A follow toggle inside an item is passed on with its
 * position to the listener set through setFollowChangedListener. The caller then changes stored
 * data in one of two ways. It can call updateFollow to flip the state and adjust the count
 * locally, or call updateColumn to replace a row with a fresh response matched by id. setItemWidth
 * applies one width to every bound item.
 */
package com.norrenia.serviceaccounts.adapter;

import android.view.ViewGroup;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.serviceaccounts.net.response.ChoiceColumnResponse;
import com.norrenia.serviceaccounts.view.ServiceAccountItem;
import com.norrenia.serviceaccounts.view.listener.OnFollowChangedListener;

import java.util.List;

import javax.inject.Inject;

public class HotAccountAdapter extends BaseRecyclerAdapter<ChoiceColumnResponse> {

    /**
     * Zero, the default, or a negative value leaves each item at its own width; only positive
     * values are pushed into items on bind.
     */
    private int itemWidth;

    /**
     * Rebinds every row so the new width reaches items already on screen, not only ones bound
     * later.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @Inject
    public HotAccountAdapter() {
    }

    @Override
    public BaseRecyclerViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(new ServiceAccountItem(parent.getContext()));
    }

    private OnFollowChangedListener mChangeListener;

    public void setFollowChangedListener(OnFollowChangedListener changedListener) {
        mChangeListener = changedListener;
    }


    @Override
    public void onCovert(BaseRecyclerViewHolder viewHolder, final int position) {
        ChoiceColumnResponse item = list.get(position);
        ServiceAccountItem itemView = (ServiceAccountItem) viewHolder.itemView;
        if (itemWidth > 0) {
            itemView.setItemContainerWidth(itemWidth);
        }
        itemView.setIcon(item.getIconUrl());
        itemView.setItemType(item.getName());
        List<String> tags = item.getTags();
        if (tags != null && !tags.isEmpty()) {
            itemView.setTypeMark(tags.get(0));
            itemView.showTypeMark(true);
        } else {
            itemView.showTypeMark(false);
        }
        itemView.setFollowCount(item.getFollowCount());
        itemView.setFollowed(item.isFollowed());

        // Replaced on every bind, so a recycled view reports the position it was last bound to;
        // with no listener set, toggles are dropped.
        itemView.setFollowedChangedListener(followed -> {
            if (mChangeListener != null) {
                mChangeListener.onFollowChanged(position, followed);
            }
        });
    }

    public boolean isFollow(int index) {
        ChoiceColumnResponse item = getItem(index);
        return item.isFollowed();
    }

    /**
     * The count moves by one in the direction of the change: followed with count 10 becomes
     * unfollowed with 9. The count is adjusted before the flag because it reads the old flag.
     */
    public void updateFollow(int index) {
        ChoiceColumnResponse item = getItem(index);
        if (item.isFollowed()) {
            item.setFollowCount(item.getFollowCount() - 1);
        } else {
            item.setFollowCount(item.getFollowCount() + 1);
        }
        item.setFollowed(!item.isFollowed());
        refreshNotifyItemChanged(index);
    }

    public void updateColumn(ChoiceColumnResponse response) {
        if (response == null) {
            return;
        }
        // -1 means no row carries this id, and the response is ignored.
        int index = findPositionById(response.getId());
        if (index != -1) {
            getData().set(index, response);
            refreshNotifyItemChanged(index);
        }
    }

    /**
     * Linear scan returning the first index whose id matches, or -1 when the data is null or
     * nothing matches.
     */
    private int findPositionById(long itemId) {
        if (getData() != null) {
            for (int i = 0; i < getData().size(); i++) {
                ChoiceColumnResponse item = getItem(i);
                if (item.getId() == itemId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
