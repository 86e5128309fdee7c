// Stand-in for the load-more fork of ultra-pull-to-refresh (in.srain.cube.views.ptr; the served
// in.srain.cube:ultra-ptr:1.0.11 has no Mode / load-more): a layout around one content view. As the Mode
// and the PtrHandler allow, pulling down at the top shows a header and calls onRefreshBegin, pulling up
// at the end shows a footer and calls PtrHandler2.onLoadMoreBegin; refreshComplete() closes them.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The header and footer are built-in text views, each a fixed 60dp high, placed just outside the
 * content's top and bottom edges. A refresh or load therefore needs a pull of 60dp times the
 * ratio, which is 72dp at the default 1.2. Ultra-pull-to-refresh instead takes the header view it
 * is given and bases that ratio on the header's measured height.
 */
public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE,
        REFRESH,
        LOAD_MORE,
        BOTH
    }

    private enum State { IDLE, PULLING, REFRESHING, LOADING }

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mEdgeHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.REFRESH;
    private PtrHandler mPtrHandler;
    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mPullToRefresh;
    private boolean mKeepHeaderWhenRefresh = true;
    /** Set by PtrClassicFrameLayout: the header then tells when the last refresh finished. */
    boolean mShowLastUpdate;
    private long mLastUpdate;

    private State mState = State.IDLE;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private int mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEdgeHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = edgeView(context);
        mFooter = edgeView(context);
        addView(mHeader);
        addView(mFooter);
        updateTexts();
    }

    private static TextView edgeView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        return view;
    }

    // ---- settings

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /** Finger distance per pixel the content moves. */
    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    /** Pull needed to refresh, as a multiple of the header height. */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    /** ms to move back from the release point. */
    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    /** ms to close the header after the refresh completes. */
    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /** true: refresh as soon as the pull is long enough, without waiting for the release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    // ---- refresh

    /**
     * Starts a refresh as if pulled; atOnce skips the header animation. The refresh time the classic
     * header shows is taken when the refresh completes, whatever updateTime says.
     */
    public void autoRefresh(boolean atOnce, boolean updateTime) {
        if (mState != State.IDLE || !refreshAllowed()) return;
        startRefresh(atOnce ? 0 : mDurationToClose);
    }

    /** Ends the running refresh or load-more and closes the header / footer. */
    public void refreshComplete() {
        if (mState == State.REFRESHING) mLastUpdate = System.currentTimeMillis();
        mState = State.IDLE;
        updateTexts();
        moveTo(0, mDurationToCloseHeader);
    }

    private boolean refreshAllowed() {
        return mMode == Mode.REFRESH || mMode == Mode.BOTH;
    }

    private boolean loadMoreAllowed() {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mPtrHandler instanceof PtrHandler2;
    }

    private void startRefresh(int duration) {
        mState = State.REFRESHING;
        updateTexts();
        moveTo(mKeepHeaderWhenRefresh ? mEdgeHeight : 0, duration);
        if (mPtrHandler != null) mPtrHandler.onRefreshBegin(this);
    }

    private void startLoadMore(int duration) {
        mState = State.LOADING;
        updateTexts();
        moveTo(-mEdgeHeight, duration);
        ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
    }

    private boolean pulledEnough() {
        return Math.abs(mOffset) >= mEdgeHeight * mRatioOfHeaderHeightToRefresh;
    }

    private void updateTexts() {
        boolean ready = mState == State.PULLING && pulledEnough();
        String header = mState == State.REFRESHING ? "正在刷新..." : ready ? "释放刷新" : "下拉刷新";
        if (mShowLastUpdate && mLastUpdate > 0) {
            header += "\n上次更新 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(mLastUpdate));
        }
        mHeader.setText(header);
        mFooter.setText(mState == State.LOADING ? "正在加载..." : ready ? "释放加载" : "上拉加载");
    }

    private void moveTo(int offset, int duration) {
        mOffset = offset;
        View content = content();
        View[] views = {content, mHeader, mFooter};
        for (View view : views) {
            if (view == null) continue;
            view.animate().cancel();
            if (duration > 0) {
                view.animate().translationY(offset).setDuration(duration).start();
            } else {
                view.setTranslationY(offset);
            }
        }
    }

    // ---- touch

    private void checkDragStart(float y) {
        if (mDragging || mState != State.IDLE || mPtrHandler == null) return;
        View content = content();
        if (content == null) return;
        float dy = y - mDownY;
        if (dy > mTouchSlop && refreshAllowed() && mPtrHandler.checkCanDoRefresh(this, content, mHeader)) {
            mDragging = true;
            mPullingDown = true;
        } else if (dy < -mTouchSlop && loadMoreAllowed()
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content, mFooter)) {
            mDragging = true;
            mPullingDown = false;
        }
        if (mDragging) {
            mDownY = y;
            mState = State.PULLING;
        }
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
                    int offset = (int) ((ev.getY() - mDownY) / mResistance);
                    moveTo(mPullingDown ? Math.max(0, offset) : Math.min(0, offset), 0);
                    updateTexts();
                    if (mPullToRefresh && pulledEnough()) {
                        mDragging = false;
                        release();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (!pulledEnough()) {
            mState = State.IDLE;
            updateTexts();
            moveTo(0, mDurationToClose);
        } else if (mPullingDown) {
            startRefresh(mDurationToClose);
        } else {
            startLoadMore(mDurationToClose);
        }
    }

    // ---- measure and layout

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int inner = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int edge = MeasureSpec.makeMeasureSpec(mEdgeHeight, MeasureSpec.EXACTLY);
        mHeader.measure(inner, edge);
        mFooter.measure(inner, edge);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
        }
        // header above the top edge, footer below the bottom edge: hidden until the content moves
        mHeader.layout(left, top - mEdgeHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mEdgeHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
