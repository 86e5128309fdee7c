/*
 * A title bar for the service account page with a back button, avatar, account name and follow
 * button. A spacer view is resized to the status bar height so the content sits below the status
 * bar. ButterKnife fills the fields through the companion binding class. The host supplies the
 * back and follow click handlers through the setters and sets the follow look separately with
 * setFollowState.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;
import com.norrenia.serviceaccounts.utils.Utils;

/**
 * 服务账户页面的title
 */
public class ServiceAccountPinnedBar extends LinearLayout {

    @BindView(R2.id.ic_back)
    ImageView mBack;

    @BindView(R2.id.head_img)
    CircleImageView mHeadImage;

    @BindView(R2.id.account_name)
    TextView mUserName;

    @BindView(R2.id.follow)
    TextView mFollowState;

    @BindView(R2.id.status_view)
    View statusView;

    public ServiceAccountPinnedBar(Context context) {
        this(context, null);
    }

    public ServiceAccountPinnedBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.service_accout_list_title_layout, this, true);
        // Binds with this view as the root, so the ids must come from the layout just inflated
        // into it.
        ButterKnife.bind(this);

        // Posted so the resize runs after the constructor. The cast requires the spacer's parent
        // to give it MarginLayoutParams, or it throws ClassCastException.
        post(() -> {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) statusView.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(getContext());
            statusView.setLayoutParams(layoutParams);
        });

    }

    public void setFollowState(boolean isFollow) {
        Context context = getContext();
        // Followed shows gray text on a gray shape. Not followed shows white text on a red shape
        // with the plain follow label.
        if (isFollow) {
            mFollowState.setText(context.getString(R.string.label_has_followed));
            mFollowState.setTextColor(context.getResources().getColor(R.color.color_999999));
            mFollowState.setBackgroundResource(R.drawable.bg_gray_ratangle_shape);
        } else {
            mFollowState.setText(context.getString(R.string.label_follow));
            mFollowState.setTextColor(context.getResources().getColor(R.color.white));
            mFollowState.setBackgroundResource(R.drawable.bg_red_retacngle_shape);
        }
    }

    /**
     * Replaces any earlier click listener on the follow button. The bar stores no follow state, so
     * the host must update the look with setFollowState.
     */
    public void setOnFollowListener(OnClickListener listener) {
        mFollowState.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mUserName.setText(title);
    }

    public void setIcon(String url) {
        ImageManager.getImageLoader().loadImage(mHeadImage, url);
    }

    public void setBackListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

}
