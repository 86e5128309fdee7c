// Stand-in for Transferee's com.hitomi.tilibrary.transfer.Transferee (JitPack library, not on Maven
// Central; the real one animates from the thumbnail). A full-screen dialog with a ViewPager of the
// configured images, loaded through the config's ImageLoader with its placeholders and progress
// indicator, the index indicator and the custom view on top. A tap on an image or Back closes it.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.loader.ImageLoader;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private OnTransfereeStateChangeListener listener;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void setOnTransfereeStateChangeListener(OnTransfereeStateChangeListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundColor);
        ViewPager pager = new ViewPager(context);
        pager.setOffscreenPageLimit(config.offscreenPageLimit);
        pager.setAdapter(new Pages());
        pager.setCurrentItem(config.nowThumbnailIndex, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                config.nowThumbnailIndex = position;
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (config.indexIndicator != null) config.indexIndicator.attach(root);
        if (config.customView != null) {
            if (config.customView.getParent() != null) ((ViewGroup) config.customView.getParent()).removeView(config.customView);
            root.addView(config.customView, new FrameLayout.LayoutParams(-1, -1));
        }

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnShowListener(d -> {
            if (config.indexIndicator != null) config.indexIndicator.onShow(pager);
            if (listener != null) listener.onShow();
        });
        dialog.setOnDismissListener(d -> {
            if (config.indexIndicator != null) config.indexIndicator.onRemove();
            dialog = null;
            if (listener != null) listener.onDismiss();
        });
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(config.duration);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private Drawable drawable(int resId) {
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return config.sourceUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> dismiss());
            page.addView(image, new FrameLayout.LayoutParams(-1, -1));
            if (config.progressIndicator != null) config.progressIndicator.attach(position, page);
            container.addView(page);
            if (config.imageLoader != null) {
                config.imageLoader.showImage(config.sourceUrlList.get(position), image,
                        drawable(config.missPlaceHolder), drawable(config.errorPlaceHolder), new ImageLoader.SourceCallback() {
                            @Override
                            public void onStart() {
                                if (config.progressIndicator != null) config.progressIndicator.onStart(position);
                            }

                            @Override
                            public void onDelivered(boolean loaded) {
                                if (config.progressIndicator != null) config.progressIndicator.onFinish(position);
                            }
                        });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }
}
