/*
 * Auto-scrolling carousel built from a ViewPager and a bottom bar holding a title and an
 * IndicatorView. setSource installs the list and an adapter that asks the subclass for each page
 * view, then shows page 0; each page change updates the title, its left icon and the current dot.
 * startScroll posts scrollTask on a main-thread handler after the delay, and the task reposts
 * itself every period until the view is detached or startScroll restarts it.
 */
package com.norrenia.core.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.core.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 逐页显示，底部一条显示当前页标题(带标题图标)和页码圆点；
 * startScroll 后先等 delay 秒，再每 period 秒翻到下一页(末页后回到第一页)，点击某页回调其序号。
 */
public abstract class BaseBanner extends RelativeLayout {

    /**
     * Replaced as a whole by setSource; the adapter, showPage and subclasses all index into this
     * field by position.
     */
    protected List<BannerItem> list = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout barView;
    private final TextView titleView;
    private final IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long delaySeconds = 5;
    private long periodSeconds = 5;
    private OnItemClickL onItemClickL;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                // The modulo wraps from the last page to the first; e.g. with 4 pages, page 3 goes
                // to 0. With one page or none the task only reposts.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
            }
            // Reposts even when it did not move, so the loop runs until its callbacks are removed.
            handler.postDelayed(this, periodSeconds * 1000);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 8dp of padding around the bar, with half that between the title and its icon.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        barView = new LinearLayout(context);
        barView.setGravity(Gravity.CENTER_VERTICAL);
        barView.setPadding(padding, padding, padding, padding);
        barView.setBackgroundColor(Color.parseColor("#66000000"));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setCompoundDrawablePadding(padding / 2);
        barView.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicatorView = new IndicatorView(context);
        barView.addView(indicatorView);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(barView, barParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * 生成第 position 页的视图
     */
    protected abstract View onCreateItemView(int position);

    public BaseBanner setSource(List<BannerItem> list) {
        this.list = list;
        // The dot count is set before the adapter so the dots exist when showPage marks one.
        indicatorView.setIndicatorCount(list.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return BaseBanner.this.list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are keyed by the view itself, matching instantiateItem returning the view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page view is made fresh when instantiated and removed in destroyItem; its
                // click reports that page's position.
                View item = onCreateItemView(position);
                item.setOnClickListener(v -> {
                    if (onItemClickL != null) onItemClickL.onItemClick(position);
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Page 0 is shown directly, since setting an adapter does not fire onPageSelected.
        showPage(0);
        return this;
    }

    private void showPage(int position) {
        // Guards an empty list, where the showPage(0) call in setSource would otherwise index out
        // of range.
        if (position >= list.size()) return;
        BannerItem item = list.get(position);
        titleView.setText(item.title);
        // A titleResource of 0 clears the icon.
        titleView.setCompoundDrawablesWithIntrinsicBounds(item.titleResource, 0, 0, 0);
        indicatorView.setCurrentIndicator(position);
    }

    public void startScroll() {
        // Removing first keeps a repeated startScroll from running two loops.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delaySeconds * 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop once detached, so the handler no longer posts to this view.
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Read at the next startScroll.
     */
    public void setDelay(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    /**
     * Read each time the task reposts, so a change applies from the next tick.
     */
    public void setPeriod(int periodSeconds) {
        this.periodSeconds = periodSeconds;
    }

    public void setBarColor(Drawable drawable) {
        barView.setBackground(drawable);
    }

    public void setIndicatorShow(boolean show) {
        indicatorView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
