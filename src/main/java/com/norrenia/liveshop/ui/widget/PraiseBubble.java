/*
 * Spawns like icons at the bottom centre of this layout on a random timer and floats each one
 * upward along a curve before removing it. startAnimation schedules a timer that calls
 * createAnimView and reschedules itself until stopAnimator is called. Each icon first grows in
 * place, then follows a cubic Bezier curve bent left or right at random, fading and shrinking as
 * it rises. Icons cycle through five images, and the control points and the pos and tan buffers
 * are shared by all icons and rewritten on each use.
 */
package com.norrenia.liveshop.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrenia.liveshop.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class PraiseBubble extends FrameLayout {

    public PraiseBubble(Context context) {
        this(context, null);
    }

    public PraiseBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFocusable(false);
        controlPointOne = new Point();
        controlPointTwo = new Point();
        viewHeight = QMUIDisplayHelper.dp2px(mContext, 25); //浏览图标的 高
        viewWidth = viewHeight;
        marginLeft = QMUIDisplayHelper.dp2px(mContext, 0);
        marginBot = QMUIDisplayHelper.dp2px(mContext, 0);
        // Sets the path height: the start point sits height / 1.8 above the origin, about 82 dp,
        // with control points height / 5 and 0.15 * height above it.
        height = QMUIDisplayHelper.dp2px(mContext, 148);

        // Output buffers for PathMeasure.getPosTan, overwritten on every animation frame of every
        // icon.
        pos = new float[2];

        tan = new float[2];

        initView();
    }

    /**
     * Index of the image for the next icon; advanced after each grow animation and wrapped to 0
     * after the fifth.
     */
    private int position = 0;

    private void initView() {

    }

    private int[] browseEntities = new int[]{
            R.mipmap.icon_live_room_prise_a,
            R.mipmap.icon_live_room_prise_b,
            R.mipmap.icon_live_room_prise_c,
            R.mipmap.icon_live_room_prise_d,
            R.mipmap.icon_live_room_prise_e
    };

    private ImageView getImageView() {
        LayoutParams params = new LayoutParams(viewWidth, viewHeight);
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.setMargins(0, 0, marginLeft, marginBot);
        // Each icon is a separate child that is removed when its rise ends, so several can be on
        // screen at once.
        addView(view, params);
        return view;
    }

    private void initData(ImageView imageView) {
        if (browseEntities != null && browseEntities.length > 0) {
            // Uses the image at position; position moves on only after the grow animation ends.
            imageView.setBackgroundResource(browseEntities[position]);
        }
    }


    private int viewHeight;//控件高度
    private int viewWidth;//控件宽度

    private int marginLeft;//距离左侧的距离
    private int marginBot;//距离底部的距离

    private int height;

    private Point controlPointOne;//贝塞尔曲线控制点1
    private Point controlPointTwo;//贝塞尔曲线控制点2

    private final Context mContext;
    /**
     * Starts true; stopAnimator sets it false, after which createAnimView adds nothing. No method
     * sets it back to true.
     */
    private boolean isStop = true;

    /**
     * Returns true once stopped, which tells the timer chain to stop rescheduling; otherwise adds
     * one icon and returns false.
     */
    public boolean createAnimView() {
        if (!isStop) return true;
        ImageView imageView = getImageView();
        // Hidden at scale 0 until the grow animation's first frame.
        imageView.setScaleX(0);
        imageView.setScaleY(0);
        initData(imageView);

        startScaleAnim(imageView);
        return false;
    }
    //imageView 渐出，变大动画
    private void startScaleAnim(ImageView imageView) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Scale runs from 0.1 to 1.1 over 800 ms.
                imageView.setScaleX(value + 0.1f);
                imageView.setScaleY(value + 0.1f);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Advances the image index for the next icon, wrapping from 4 back to 0.
                if (position == browseEntities.length - 1) {
                    position = 0;
                } else {
                    position++;
                }
                int res = browseEntities[position];
                // The rise starts only after growing ends, so the two animations never overlap on
                // one icon.
                startTranslationAnimator(imageView);
            }
        });
        valueAnimator.start();

    }

    private float[] pos;//当前点的实际位置
    private float[] tan;//当前点的tangent值
    private long riseDuration = 1500L;//气泡上升总时间

    private void startTranslationAnimator(final ImageView imageView) {
        // Yields 0 or 1, choosing the right or left curve about half the time each.
        int randomBubble = (int) (Math.random() * 100) % 2;//随机选择左或者右贝塞尔曲线方向
        Path path = randomBubble == 0 ? createRightPath() : createLeftPath();

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // Runs from 1 to 0, so the icon travels the path backwards, from its end at the origin up
        // to its start.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setDuration(riseDuration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float value = (float) valueAnimator.getAnimatedValue();
                // A 300 px path at value 0.5 gives distance 150; the cast drops any fraction.
                int distance = (int) (pathMeasure.getLength() * value);
                pathMeasure.getPosTan(distance, pos, tan);

                // Path coordinates are used directly as offsets from the icon's resting spot at
                // the bottom centre.
                imageView.setTranslationX(pos[0]);
                imageView.setTranslationY(pos[1]);
                // Alpha is left untouched for the first 20% of the rise, then tracks value + 0.2
                // down to 0.2.
                if (value < 0.8f) {
                    imageView.setAlpha(value + 0.2f);
                }
                // Scale shrinks from 1.2 to 0.6 over the first 60% of the rise, then keeps its
                // last value.
                if (value >= 0.4f) {
                    imageView.setScaleX(value + 0.2f);
                    imageView.setScaleY(value + 0.2f);
                }
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
            }
        });

        valueAnimator.start();

    }

    private Path createLeftPath() {
        Path path = new Path();
        // Start point: less than 1 px right of centre and height / 1.8 above the origin; the curve
        // ends at (0, 0).
        path.moveTo(new Random().nextFloat(), -height * 1.0f / 1.8f); // 此点为曲线的起点
        // Control points left of centre bend the curve leftward; with marginLeft 0 both sit
        // viewWidth to the left.
        controlPointOne.x = (-viewWidth);
        controlPointOne.y = ((-height / 5));
        controlPointTwo.x = (-(viewWidth + marginLeft / 2));
        controlPointTwo.y = ((int) (-height * 0.15));
        path.cubicTo(controlPointOne.x, controlPointOne.y, controlPointTwo.x, controlPointTwo.y, 0, 0);
        return path;
    }

    private Path createRightPath() {
        Path path = new Path();
        path.moveTo(new Random().nextFloat(), -height * 1.0f / 1.8f); // 此点为曲线的起点
        // Mirror of createLeftPath with the control points to the right.
        controlPointOne.x = viewWidth;
        controlPointOne.y = (-height / 5);
        controlPointTwo.x = (viewWidth + marginLeft / 2);
        controlPointTwo.y = (int) (-height * 0.15);
        path.cubicTo(controlPointOne.x, controlPointOne.y, controlPointTwo.x, controlPointTwo.y, 0, 0);
        return path;
    }

    /**
     * Pending timer from the latest startAnimation call, so stopAnimator cancels whichever one is
     * waiting.
     */
    private Disposable subscribe;


    /**
     * Waits duration ms, adds an icon on the main thread, then calls itself with a new delay.
     */
    public void startAnimation(int duration) {
        subscribe = Observable.timer(duration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (createAnimView()) return;
                        // The next delay is 350 to 799 ms: a random 0 to 499, raised to at least
                        // 50, plus 300; 20 becomes 50, then 350.
                        int value = (int) (Math.random() * 500);
                        if (value < 50) {
                            value = 50;
                        }
                        value = value + 300;
                        startAnimation(value);
                    }
                });
    }

    /**
     * Blocks new icons and cancels the pending timer; icons already on screen finish their
     * animations.
     */
    public void stopAnimator() {
        isStop = false;
        if (subscribe != null) {
            subscribe.dispose();
        }

    }
}
