// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library, Chris Banes, not on Maven
// Central): a vertical layout around one refreshable view (made by the subclass). Pulling down at its
// top / up at its end, as the Mode allows, shows a header / footer and calls OnRefreshListener2;
// onRefreshComplete() closes it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only the three pulling modes exist in this stub; the library's Mode also has DISABLED and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean fromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean fromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mEdgeHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEdgeHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The labels here are fixed Chinese texts shown in plain TextViews; the library's loading
        // layouts take their labels from its string resources.
        mHeader = edgeView(context, "下拉刷新");
        mFooter = edgeView(context, "上拉加载更多");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView edgeView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        view.setText(text);
        return view;
    }

    /** Makes the view that scrolls inside this layout (a list, grid ...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Header and footer collapse at once in this stub; the library scrolls back to rest with an
     * animation.
     */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setText("下拉刷新");
        mFooter.setText("上拉加载更多");
        setEdgeHeights(0, 0);
    }

    private void setEdgeHeights(int header, int footer) {
        mHeader.getLayoutParams().height = header;
        mFooter.getLayoutParams().height = footer;
        mHeader.requestLayout();
        mFooter.requestLayout();
    }

    // ---- touch

    private void checkDragStart(float y) {
        if (mDragging || mRefreshing) return;
        float dy = y - mDownY;
        if (dy > mTouchSlop && mMode.fromStart() && !mRefreshableView.canScrollVertically(-1)) {
            mDragging = true;
            mPullingDown = true;
        } else if (dy < -mTouchSlop && mMode.fromEnd() && !mRefreshableView.canScrollVertically(1)) {
            mDragging = true;
            mPullingDown = false;
        }
        if (mDragging) mDownY = y;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev.getY());
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                if (mDragging) {
                    int pulled = (int) Math.abs(ev.getY() - mDownY) / 2;
                    boolean ready = pulled >= mEdgeHeight;
                    if (mPullingDown) {
                        mHeader.setText(ready ? "松开刷新" : "下拉刷新");
                        setEdgeHeights(pulled, 0);
                    } else {
                        mFooter.setText(ready ? "松开加载" : "上拉加载更多");
                        setEdgeHeights(0, pulled);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int pulled = Math.max(mHeader.getLayoutParams().height, mFooter.getLayoutParams().height);
                    if (pulled >= mEdgeHeight) {
                        startRefreshing(mPullingDown);
                    } else {
                        setEdgeHeights(0, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(boolean fromStart) {
        mRefreshing = true;
        if (fromStart) {
            mHeader.setText("正在刷新...");
            setEdgeHeights(mEdgeHeight, 0);
            if (mListener != null) mListener.onPullDownToRefresh(this);
        } else {
            mFooter.setText("正在加载...");
            setEdgeHeights(0, mEdgeHeight);
            if (mListener != null) mListener.onPullUpToRefresh(this);
        }
    }
}
