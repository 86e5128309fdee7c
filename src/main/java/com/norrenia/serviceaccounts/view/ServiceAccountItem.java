/*
 * A row view for one service account: icon, type text, an optional type mark, a count line and a
 * follow button whose look follows a stored flag. The constructor binds the views through
 * ButterKnife, and the companion binding class also routes follow taps to onClick. A tap requires
 * a logged-in user and then passes the current flag to the OnFollowChangedListener. The flag
 * changes only through setFollowed, so the button keeps its look until the host calls it.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.serviceaccounts.LoginChecker;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.R2;

public class ServiceAccountItem extends LinearLayout {

    @BindView(R2.id.item_icon)
    CircleImageView mIcon;

    @BindView(R2.id.item_mark)
    TextView mMark;

    @BindView(R2.id.item_type)
    TextView mType;

    @BindView(R2.id.follow)
    TextView mFollow;

    @BindView(R2.id.item_count)
    TextView mUpdateCount;

    @BindView(R2.id.item_container)
    RelativeLayout itemContainer;

    /**
     * Current follow state. Only setFollowed changes it, and isFollow reads it.
     */
    private boolean isFlowed;

    private final Context mContext;

    /**
     * Works only after the constructor has bound itemContainer. The width is in pixels, as layout
     * params expect.
     */
    public void setItemContainerWidth(int width) {
        ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
        layoutParams.width = width;
        itemContainer.setLayoutParams(layoutParams);
    }

    public ServiceAccountItem(Context context) {
        this(context, null);
    }

    public ServiceAccountItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.service_account_item, this, true);
        // Fills the @BindView fields; every setter below depends on these views being non-null.
        ButterKnife.bind(this, contentView);
    }

    public void setIcon(String iconUrl) {
        ImageManager.getImageLoader().loadImage(mIcon, iconUrl);
    }

    @OnClick({R2.id.follow})
    public void onClick(View v) {
        // Only the follow button is bound to this handler; the check keeps any other caller from
        // firing the listener.
        if (v == mFollow) {
            if (!LoginChecker.getInstance().checkLogin()) {
                return;
            }
            // The listener receives the state before the tap. For example, it gets true when the
            // button currently reads followed.
            if (mFollowChangedListener != null) mFollowChangedListener.onFollowChanged(isFollow());
        }
    }

    /**
     * Inserts the raw number as text, while setFollowCount formats it. Both write to the same
     * TextView, so the last call wins.
     */
    public void setUpdateCount(long count) {
        mUpdateCount.setText(mContext.getString(R.string.label_message_update, String.valueOf(count)));
    }

    public void setFollowCount(long count) {
        mUpdateCount.setText(mContext.getString(R.string.label_message_follow_count, CommonExtensionMethods.formatCount(count)));
    }

    public void setItemType(String type) {
        mType.setText(type);
    }

    public void setTypeMark(String mark) {
        mMark.setText(mark);
    }

    public void showTypeMark(boolean show) {
        // INVISIBLE keeps the mark's space so the neighbouring views do not shift.
        mMark.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFollowed(boolean followed) {
        isFollow();
        isFlowed = followed;
        // Followed shows gray text on a gray shape. Not followed shows white text on a red shape.
        if (followed) {
            mFollow.setText(mContext.getString(R.string.label_has_followed));
            mFollow.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFB2B2B2));
            mFollow.setBackgroundResource(R.drawable.bg_gray_ratangle_shape);
        } else {
            mFollow.setText(mContext.getString(R.string.label_no_followed));
            mFollow.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mFollow.setBackgroundResource(R.drawable.bg_red_retacngle_shape);
        }
    }

    public boolean isFollow() {
        return  isFlowed;
    }

    private OnFollowChangedListener mFollowChangedListener;

    public void setFollowedChangedListener(OnFollowChangedListener listener) {
        mFollowChangedListener = listener;
    }

    public interface OnFollowChangedListener {
        void onFollowChanged(boolean isFollowed);
    }

}
