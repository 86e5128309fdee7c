/*
 * Draws a row of vertical round-capped bars whose tops move up and down. Colour, stroke width, bar
 * height, gap and each bar's starting fraction come from XML attributes, with one Line per
 * fraction holding that bar's moving top. startAnim runs a background thread that advances every
 * Line and requests a redraw every 20 ms. stopAnim or detaching stops the thread, and detaching
 * also marks it to restart on the next attach.
 */
package com.norrenia.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norrenia.home.R;

import java.util.ArrayList;

public class BeatLoadView extends View {
    private static final String TAG = "BeatLoadView";

    private final Context mContext;
    private Thread mThread;//刷新界面的线程

    //线条颜色
    private final int mPaintColor;
    //线条宽度
    private final float mStrokeWidth;
    //view的高度
    private final float mHeight;
    //线条之间的间隙
    private final float mPadding;
    //线条长度比例
    private final Float[] floats;
    //画笔
    private Paint mPaint;
    //线条集合
    private ArrayList<Line> lines;
    //是否动画中
    private volatile boolean isRunning;
    //Whether the animation should start again when the view is reattached.
    private boolean mResumeOnAttach;

    public BeatLoadView(Context context) {
        this(context, null);
    }

    public BeatLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeatLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must be assigned before the dp2px calls below, because they read the display density
        // through it.
        mContext = context;
        //获取参数
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BeatLoadView);
        mPaintColor = a.getColor(R.styleable.BeatLoadView_paintColor, 0xffffffff);//画笔颜色
        mStrokeWidth = a.getDimension(R.styleable.BeatLoadView_strokeWidth, dp2px(3));//线条宽度
        mHeight = a.getDimension(R.styleable.BeatLoadView_itemHeight, dp2px(20));//view的高度
        mPadding = a.getDimension(R.styleable.BeatLoadView_itemsPadding, dp2px(5));//线条间隙

        // Each entry of the string array is parsed with Float.valueOf, so a non-numeric entry
        // throws NumberFormatException during construction.
        int resourceId = a.getResourceId(R.styleable.BeatLoadView_itemsFraction, R.array.ItemsFractionDefault);//线条长度比例
        String[] stringArray = getResources().getStringArray(resourceId);
        floats = new Float[stringArray.length];
        for (int i = 0; i < stringArray.length; i++) {
            floats[i] = Float.valueOf(stringArray[i]);
        }
        a.recycle();
        initPaint();
        initLines();
    }

    //初始化画笔
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mPaintColor);
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
    }

    //初始化线条集合
    private void initLines() {
        // Rebuilding the list puts every bar back at its starting fraction. stopAnim relies on
        // this to return the bars to rest.
        if (floats != null && floats.length > 0) {
            lines = new ArrayList<>();
            for (float aFloat : floats) {
                lines.add(new Line(aFloat, mHeight));
            }
        }
    }

    //重写onMeasure来实现设置wrap内容
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = resolveSize(getSuggestedWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    //获取宽度
    private int getSuggestedWidth() {
        int mWidth = 0;
        // Counts the bars plus the gaps between them, with no horizontal padding. Three 9 px bars
        // with 15 px gaps give 3*9 + 2*15 = 57 px.
        mWidth = (int) (floats.length * mStrokeWidth + ((floats.length - 1) * mPadding));
        return mWidth;
    }

    //获取高度
    private int getSuggestedHeight() {
        int mHeight2 = 0;
        // Unlike the width, the height adds top and bottom padding.
        mHeight2 = (int) (mHeight + getPaddingTop() + getPaddingBottom());
        return mHeight2;
    }

    //绘制
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < lines.size(); i++) {
            Line l = lines.get(i);
            // Bar i's centre sits half a stroke into its slot, so its left edge starts at the
            // slot's start. With a 9 px stroke and 15 px gap it is drawn at x = 24*i + 4.5, from
            // its moving top down to the full item height.
            float startX = i * (mStrokeWidth + mPadding) + mStrokeWidth / 2;
            float startY = l.startY;
            float stopX = i * (mStrokeWidth + mPadding) + mStrokeWidth / 2;
            float stopY = l.endY;
            canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        }
    }


    //开始动画
    public void startAnim() {
        isRunning = true;
        mThread = new Thread() {
            @Override
            public void run() {
                // stopAnim and detach set isRunning to false before interrupting. So the loop
                // still ends when the interrupt lands during sleep, where catching
                // InterruptedException clears the interrupted flag.
                while (isRunning && !isInterrupted()) {
                    refresh();
                    // This runs on the background thread, so the redraw is requested with
                    // postInvalidate rather than invalidate.
                    postInvalidate();
                    try {
                        sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }


    //更新线条数据
    public synchronized void refresh() {
        for (Line l : lines) {
            l.refresh();
        }
    }


    //停止动画
    public void stopAnim() {
        // Clearing this keeps a later attach from restarting an animation that was stopped on
        // purpose.
        mResumeOnAttach = false;
        isRunning = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        initLines();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running animation is marked for resume; a view detached while stopped stays
        // stopped after reattaching.
        if (isRunning) {
            mResumeOnAttach = true;
            isRunning = false;
            if (mThread != null) {
                mThread.interrupt();
                mThread = null;
            }
        }
        super.onDetachedFromWindow();
    }

    //线条类
    private class Line {
        private final float viewHeight;
        private final float endY;//y轴结束
        private float startY;//y轴开始
        private boolean isPlus;

        private Line(float fraction, float viewHeight) {
            this.startY = viewHeight * fraction;
            this.viewHeight = viewHeight;
            this.endY = viewHeight;
            this.isPlus = true;
        }

        /**
         * The top moves one pixel per call, turning back at viewHeight - 20 going down and at 10
         * going up. With viewHeight 60 px and fraction 0.5, it starts at 30 and moves down to 40,
         * shortening the bar. It then rises to 10, lengthening the bar, and repeats.
         */
        private void refresh() {
            if (isPlus) {
                startY += 1;
            } else {
                startY -= 1;
            }
            if (startY >= viewHeight - 20) {
                isPlus = false;
            } else if (startY <= 10) {
                isPlus = true;
            }


        }
    }


    private float dp2px(int dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return dp * density;
    }
}
