/*
 * A title bar with a back button, a title and a more button. Both buttons share this view as their
 * click listener, which dispatches by view id to whichever host listener is set. Taps with no
 * listener set do nothing. The listeners are looked up at tap time, so they can be swapped at any
 * moment.
 */
package com.norrenia.serviceaccounts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.serviceaccounts.R;

/**
 * 头部栏：返回按钮、标题、更多按钮
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    TextView mTitle;
    ImageView mBack;
    ImageView mMore;

    private OnClickListener mBackListener;
    private OnClickListener mMoreListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        mTitle = root.findViewById(R.id.middle_title);
        mBack = root.findViewById(R.id.ic_back);
        mMore = root.findViewById(R.id.title_more);
        // Registering the bar itself lets the setters change the host listeners without touching
        // the buttons.
        mBack.setOnClickListener(this);
        mMore.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMoreClickListener(OnClickListener listener) {
        mMoreListener = listener;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackListener = listener;
    }

    public void setBackImageResource(int resId) {
        mBack.setImageResource(resId);
    }

    public void setMoreImageResource(int res) {
        mMore.setImageResource(res);
    }

    /**
     * GONE removes the button from layout, unlike INVISIBLE, so views placed relative to it can
     * move.
     */
    public void showOrHideMoreView(boolean isShow) {
        if (isShow) {
            mMore.setVisibility(View.VISIBLE);
        } else {
            mMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by id instead of comparing views; any id other than the two known ones is
        // ignored.
        int id = v.getId();
        if (id == R.id.ic_back) {
            if (mBackListener != null) mBackListener.onClick(v);
        } else if (id == R.id.title_more) {
            if (mMoreListener != null) mMoreListener.onClick(v);
        }
    }
}
