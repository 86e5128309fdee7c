/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a caller-supplied layout into itself
 * and switches between a static image and an animated GIF view as the refresh state changes. The
 * constructors chain down to the four-argument one, which looks up four child views by id, so the
 * given layout must contain header_normal, header and header_text_ll for onStateChanged to work.
 * The GIF view is handed to the parent class as both its progress view and its arrow view.
 */
package com.norrenia.serviceaccounts.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.norrenia.core.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import pl.droidsonroids.gif.GifImageView;

public class IntenalHeader extends ClassicsAbstract<IntenalHeader> implements RefreshHeader {
    private ImageView header_normal;
    private GifImageView header;
    private LinearLayout header_text_ll;
    private LinearLayout primary;

    public IntenalHeader(Context context, @LayoutRes int layout) {
        this(context, (AttributeSet) null,layout);
    }

    public IntenalHeader(Context context, AttributeSet attrs,@LayoutRes int layout) {
        this(context, attrs, 0,layout);
    }

    public IntenalHeader(Context context, AttributeSet attrs, int defStyleAttr,@LayoutRes int layout) {
        super(context, attrs, defStyleAttr);
        View rootView = inflate(context, layout, this);
        header_normal = (ImageView) rootView.findViewById(R.id.header_normal);
        header = (GifImageView) rootView.findViewById(R.id.header);
        header_text_ll = (LinearLayout) rootView.findViewById(R.id.header_text_ll);
        primary = (LinearLayout) rootView.findViewById(R.id.primary);
        // Both parent fields now refer to the same GIF view rather than to two separate views.
        mProgressView = header;
        mArrowView = header;
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        // None hides all three switchable views. PullDownToRefresh only reveals the static image.
        // ReleaseToRefresh hides the image and text row and shows the GIF. Any other state, such
        // as Refreshing, keeps the visibility the previous state left.
        switch (newState){
            case None:
                header_normal.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
                header_text_ll.setVisibility(View.GONE);
                break;
            case PullDownToRefresh:
                header_normal.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                header_normal.setVisibility(View.GONE);
                header_text_ll.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
                // The drawable is set again each time this state is entered, not once at
                // construction.
                header.setImageResource(R.drawable.git_refresh);
                break;
            default:
                break;
        }

    }
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The same delay is returned whether or not the refresh succeeded.
        return 100;//延迟100毫秒之后再弹回
    }

    /**
     * These three overrides have empty bodies, so the parent class's versions of these callbacks
     * do not run for this header.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

}
