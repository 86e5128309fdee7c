/*
 * Implements a pull-to-refresh header for SmartRefreshLayout by inflating a caller-supplied layout
 * into itself and switching the visibility of three child views as the refresh state changes. The
 * constructors must finish wiring the views before any onStateChanged call. The other callbacks
 * only report the header's sizing style and how long to wait after finishing.
 */
package com.norrenia.core.widget.refreshHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrenia.core.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import pl.droidsonroids.gif.GifImageView;

public class IntenalHeader extends InternalAbstract implements RefreshHeader {

    private GifImageView header;
    private LinearLayout header_text_ll;
    private ImageView header_normal;
    private FrameLayout primary;

    public IntenalHeader(Context context, int contentView) {
        this(context, null, contentView);
    }

    public IntenalHeader(Context context, AttributeSet attrs, int contentView) {
        this(context, attrs, 0, contentView);
    }


    /**
     * contentView is inflated with this view as its root, so it must contain header_normal, header
     * and header_text_ll; otherwise those fields stay null and onStateChanged fails.
     */
    public IntenalHeader(Context context, AttributeSet attrs, int defStyle, int contentView) {
        super(context, attrs, defStyle);
        View view = View.inflate(context, contentView, this);

        header_normal = (ImageView) view.findViewById(R.id.header_normal);
        header = (GifImageView) view.findViewById(R.id.header);
        header_text_ll = (LinearLayout) view.findViewById(R.id.header_text_ll);

        primary = (FrameLayout) view.findViewById(R.id.primary);

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed, such as Refreshing, leave the visibility from the last handled state.
        // So the view shown on ReleaseToRefresh stays up until the state returns to None.
        switch (newState) {
            case None:
                header_normal.setVisibility(View.GONE);
                header.setVisibility(GONE);
                header_text_ll.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                header_normal.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                header_normal.setVisibility(View.GONE);
                header_text_ll.setVisibility(GONE);
                header.setVisibility(VISIBLE);
                // The drawable is set again on every ReleaseToRefresh, not once in the
                // constructor.
                header.setImageResource(R.drawable.git_refresh);
                break;
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // SmartRefreshLayout treats this value as the delay in milliseconds before it closes the
        // header.
        return 200;
    }

}
