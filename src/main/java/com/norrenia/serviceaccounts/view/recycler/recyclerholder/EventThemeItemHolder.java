/*
 * Recycler view holder for an event-theme row. It looks up the title, account icon, account name,
 * publish time and people-count views once in the constructor and keeps them in private final
 * fields. This class sets no click listeners and fills none of these views.
 */
package com.norrenia.serviceaccounts.view.recycler.recyclerholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.serviceaccounts.R;

public class EventThemeItemHolder extends BaseRecyclerViewHolder {

    private final TextView mTitle;
    private final ImageView mIcon;
    private final TextView mAccountName;
    private final TextView mPublishName;
    private final TextView mPeopleCount;


    public EventThemeItemHolder(@LayoutRes int layoutResId, ViewGroup parent, int viewType) {
        super(layoutResId, parent, viewType);

        mTitle = getView(R.id.title);
        mIcon = getView(R.id.item_account_icon);
        mAccountName = getView(R.id.item_account_name);
        // The field mPublishName holds the view with id item_publish_time.
        mPublishName = getView(R.id.item_publish_time);
        mPeopleCount = getView(R.id.item_people_count);
    }
}
