/*
 * Shows a draggable floating view that is added straight to the WindowManager, outside any
 * activity layout. A Builder gathers gravity, margins, content and display mode into a
 * FloatConfig. The private constructor reads window params and screen metrics, then init applies
 * the config and registers with ActivityLifeCycle. For touches, onInterceptTouchEvent takes over a
 * gesture only after it moves more than 10 px, so children still get taps. onTouchEvent then moves
 * params by each delta, and on release computeEdge pulls the view back inside the screen. Activity
 * start and stop events drive show and hide through setFloatingViewVisible. The isAdd flag keeps
 * the view from being added twice.
 */
package com.ds.floatview;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ds.floatview.utils.ActivityLifeCycle;
import com.ds.floatview.utils.WindowManagerUtils;

/**
 * <pre>
 *     desc   : 悬浮按钮
 * </pre>
 */
public class FloatingView extends FrameLayout implements ActivityLifeCycle.VisibleListener {
    private static final String TAG = "FloatingView";
    /**
     * 运行时记录当前 x 坐标
     */
    private int startX;
    /**
     * 运行时记录当前 y 坐标
     */
    private int startY;
    /**
     * 运行时记录录是否是右边
     */
    private boolean gravityRight;
    /**
     * 运行时记录录是否是底部
     */
    private boolean gravityBottom;

    /**
     * Not final because clear sets it to null. Every use checks for null, so show, hide and
     * dragging do nothing after clear.
     */
    private WindowManager windowManager;
    /**
     * Shared by dragging, computeEdge, show and init. x and y count from the edges chosen by
     * gravity.
     */
    private final WindowManager.LayoutParams params;

    private final Application context;
    /**
     * 悬浮显示模式
     */
    private Floating floating;
    /**
     * 显示监听
     */
    private ShowListener showListener;
    /**
     * 标记是否已经放到窗口管理器
     */
    private boolean isAdd;
    private boolean isFirst;

    /**
     * These three metrics are read once in the constructor, and computeEdge clamps against them.
     */
    private final int statusHeight;
    private final int screenWidth;
    private final int screenHeight;


    /**
     * params must exist before init runs, because init adds the margins onto params.x and
     * params.y.
     */
    private FloatingView(Application context, FloatConfig floatConfig) {
        super(context);
        this.context = context;
        this.params = WindowManagerUtils.getLayoutParams(context);
        this.windowManager = WindowManagerUtils.getWindowManager(context);
        this.statusHeight = WindowManagerUtils.getStatusBarHeight(context);
        this.screenWidth = WindowManagerUtils.getScreenWidth(context);
        this.screenHeight = WindowManagerUtils.getScreenHeight(context);
        init(floatConfig);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down position is recorded here, because if a child consumes ACTION_DOWN,
        // onTouchEvent never receives it. This recorded point becomes the baseline for the first
        // drag delta.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = (int) ev.getRawX();
            startY = (int) ev.getRawY();
        }
        //如果触摸中的 X 轴或者 Y 轴有一个轴的移动大于 10 像素，判断为拦截处理
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: a press at (100,200) followed by a move to (105,215) gives a y distance of
            // 15, which is more than 10. The view intercepts, the child gets a cancel, and later
            // moves go to onTouchEvent.
            if (Math.abs(ev.getRawX() - startX) > 10 || Math.abs(ev.getRawY() - startY) > 10) {
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the last recorded point, which is then replaced, so
                // each move adds only its own step. Example: with startX at 100 and rawX at 112,
                // the offset is 12.
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();
                int offsetX = newX - startX;
                int offsetY = newY - startY;
                startX = newX;
                startY = newY;
                //通过添加相对移动位置，获取当前需要移动到的位置
                if (gravityRight) {
                    params.x -= offsetX;
                } else {
                    params.x += offsetX;
                }
                if (gravityBottom) {
                    params.y -= offsetY;
                } else {
                    params.y += offsetY;
                }

                if (windowManager != null) {
                    windowManager.updateViewLayout(this, params);
                }
                break;

            // Resetting to 0 is harmless because the next gesture records a fresh point on
            // ACTION_DOWN in onInterceptTouchEvent.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //重置相关记录
                computeEdge();
                startX = 0;
                startY = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 查询当前悬浮窗，左边和右边，需要停靠的坐标
     */
    private void computeEdge() {
        // Clamps x to the range 0 to screenWidth minus the view width, and y to the range 0 to
        // screenHeight minus the height and status bar. This works whichever edge the values count
        // from. Example: with width 1080, view width 200 and x 950, right is -70 and x becomes
        // 880. With x at -30, x becomes 0.
        int right = 0;
        int bottom = 0;
        // 移动悬浮图标的时候手指抬起的坐标加上宽度大于屏幕的宽度
        if (params.x + getWidth() > screenWidth) {
            //吸附至右边
            right = screenWidth - (params.x + getWidth());
            // 移动悬浮图标的时候手指抬起的坐标小于0
        } else if (params.x < 0) {
            // 吸附至左边
            right = 0 - params.x;
        }
        // 移动悬浮图标的时候手指抬起的坐标加上状态栏加上悬浮图标自身高度底边坐标
        if (params.y + getHeight() + statusHeight > screenHeight) {
            //吸附至下边
            bottom = screenHeight - (params.y + getHeight() + statusHeight);
            // 移动悬浮球的时候手指抬起的坐标小于0
        } else if (params.y < 0) {
            //吸附至上边
            bottom = 0 - params.y;
        }
        if (windowManager != null) {
            params.x += right;
            params.y += bottom;
            windowManager.updateViewLayout(this, params);
        }
    }


    /**
     * Registering here means activity callbacks can show the view from construction on. If both a
     * view and a resId are set, the view wins. If neither is set, the frame stays empty.
     */
    private void init(FloatConfig floatConfig) {
        //记住当前是底部还是右边的悬浮
        checkGravity(floatConfig);
        params.x+=floatConfig.getMarginX();
        params.y+=floatConfig.getMarginY();
        params.gravity = floatConfig.getGravity();// 悬浮窗口的对齐方式
        floating = floatConfig.getFloating();
        showListener = floatConfig.getShowListener();

        ActivityLifeCycle.getInstance().addVisibleListener(this);
        //可以直接添加一个已经创建好的 View
        if (floatConfig.getView() != null) {
            addView(floatConfig.getView());
        } else if (floatConfig.getResId() != 0) {
            //如果没有现成的直接填充一个 view
            LayoutInflater.from(getContext()).inflate(floatConfig.getResId(), this, true);
        }
    }

    /**
     * Needs the overlay permission. Without it, only a toast appears and nothing is added.
     * isCanShow can veto showing, and isAdd stops a second addView of the same view.
     */
    public void show() {
        if (windowManager != null) {
            //因为是绘制在应用顶部，所以需要检查对应权限
            if (Settings.canDrawOverlays(context)) {
                if (showListener.isCanShow() && !isAdd) {
                    windowManager.addView(this, params);
                    isAdd = true;
                }
            } else {
                Toast.makeText(context, "请在应用设置中打开悬浮窗权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Removes the view only if it is currently added, so repeated calls are no-ops.
     */
    public void hide() {
        if (isAdd && windowManager != null) {
            windowManager.removeView(this);
            isAdd = false;
        }
    }

    /**
     * 内部单独对外提供取消方法，清除相关数据
     */
    public void clear() {
        ActivityLifeCycle.getInstance().removeVisibleListener(this);
        hide();
        windowManager = null;
    }

    /**
     * XOR is zero or a single horizontal flag only when the gravity is exactly BOTTOM, BOTTOM|LEFT
     * or BOTTOM|RIGHT. Example: BOTTOM|RIGHT is 0x55. 0x55^0x50 is 0x05, which is RIGHT, so bottom
     * is set. 0x55^0x05 is 0x50, which is BOTTOM, so right is set.
     */
    private void checkGravity(FloatConfig floatConfig) {
        //保存底部吸附，还是右边吸附，因为对称效果的吸附方向翻转会导致吸附翻转起始位置的判定有误
        if (((floatConfig.getGravity() ^ Gravity.BOTTOM) == 0)
                || ((floatConfig.getGravity() ^ Gravity.BOTTOM) == Gravity.LEFT)
                || ((floatConfig.getGravity() ^ Gravity.BOTTOM) == Gravity.RIGHT)) {
            gravityBottom = true;
        }

        if (((floatConfig.getGravity() ^ Gravity.RIGHT) == 0)
                || ((floatConfig.getGravity() ^ Gravity.RIGHT) == Gravity.TOP)
                || ((floatConfig.getGravity() ^ Gravity.RIGHT) == Gravity.BOTTOM)) {
            gravityRight = true;
        }
    }

    /**
     * OUT shows the view only when no activity is started, and hides it while one is visible.
     * INNER does the reverse. Any other mode always shows it.
     */
    @Override
    public void setFloatingViewVisible(boolean isVisible) {
        //根据模式显示悬浮窗
        switch (floating) {
            case OUT:
                if (isVisible) {
                    hide();
                } else {
                    show();
                }
                break;
            case INNER:
                if (isVisible) {
                    show();
                } else {
                    hide();
                }
                break;
            default:
                show();
                break;
        }
    }


    /**
     * Each build call makes a new view, which registers its own listener, so every instance needs
     * its own clear.
     */
    private static FloatingView createFloatingView(Builder builder) {
        FloatConfig floatConfig = new FloatConfig();
        floatConfig.setGravity(builder.gravity);
        floatConfig.setMarginY(builder.marginY);
        floatConfig.setMarginX(builder.marginX);
        floatConfig.setResId(builder.resId);
        floatConfig.setView(builder.view);
        floatConfig.setFloating(builder.floating);
        floatConfig.setShowListener(builder.showListener);

        return new FloatingView(builder.application, floatConfig);
    }

    /**
     * 建造者模式，更好的获取参数
     */
    public static class Builder {
        /**
         * 悬浮的位置
         */
        private int gravity = Gravity.TOP | Gravity.LEFT;
        /**
         * y轴偏移
         */
        private int marginY;
        /**
         * x轴偏移
         */
        private int marginX;
        /**
         * 显示的资源文件
         */
        private int resId;
        /**
         * 显示的View
         */
        private View view;
        /**
         * 显示的悬浮模式
         */
        private Floating floating = Floating.INNER;
        /**
         * 显示的监听
         */
        private ShowListener showListener = new ShowListener() {
            // Default gate: always allows showing.
            @Override
            public boolean isCanShow() {
                return true;
            }
        };
        /**
         * 必须用全局变量
         */
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }


        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setMarginX(int marginX) {
            this.marginX = marginX;
            return this;
        }

        public Builder setMarginY(int marginY) {
            this.marginY = marginY;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public Builder setFloating(Floating floating) {
            this.floating = floating;
            return this;
        }

        public Builder setShowListener(ShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        public FloatingView build() {
            return FloatingView.createFloatingView(this);
        }
    }


}
