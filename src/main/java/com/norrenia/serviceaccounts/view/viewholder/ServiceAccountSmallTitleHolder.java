/*
 * Holds a circular image view and three text views (account name, follow count, follow) for a
 * small service-account title row, bound from the given view at construction.
 */
package com.norrenia.serviceaccounts.view.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

public class ServiceAccountSmallTitleHolder {


    @BindView(R2.id.head_img)
    CircleImageView mHeadImage;
    @BindView(R2.id.account_name)
    TextView mAccountName;
    @BindView(R2.id.account_follow_count)
    TextView mFollowCount;
    @BindView(R2.id.follow)
    TextView mFollow;

    public ServiceAccountSmallTitleHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setData(ColumnResponse columnResponse) {

    }
}
