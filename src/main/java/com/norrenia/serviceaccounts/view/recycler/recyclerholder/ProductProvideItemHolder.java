/*
 * Recycler view holder for a product-offer row. It looks up the title, account icon, account name,
 * publish time, image grid, product total, end time and join views once in the constructor. All of
 * them are kept in private final fields. This class registers no click listeners and fills none of
 * these views.
 */
package com.norrenia.serviceaccounts.view.recycler.recyclerholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.view.GridGroup;

public class ProductProvideItemHolder extends BaseRecyclerViewHolder {

    private final TextView mTitle;
    private final ImageView mIcon;
    private final TextView mAccoutName;
    private final TextView mPublishTime;
    private final GridGroup mImageLayout;
    private final TextView mTotalProduct;
    private final TextView mEndTime;
    private final TextView mJoin;

    public ProductProvideItemHolder(@LayoutRes int layoutResId, ViewGroup parent, int viewType) {
        super(layoutResId, parent, viewType);

        // This row reads its title from item_title, while the event-theme holder uses R.id.title.
        mTitle = getView(R.id.item_title);
        mIcon = getView(R.id.item_account_icon);
        mAccoutName = getView(R.id.item_account_name);
        mPublishTime = getView(R.id.item_publish_time);
        // Image grid with id image_container, the same id the post holder uses for its GridGroup.
        mImageLayout = getView(R.id.image_container);
        mTotalProduct = getView(R.id.total_product);
        mEndTime = getView(R.id.item_end_time);
        mJoin = getView(R.id.item_join);
    }


}
