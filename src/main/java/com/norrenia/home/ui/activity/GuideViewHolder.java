/*
 * Wraps an already inflated guide layout: it finds the pager and skip view once, fills the pager
 * from drawable ids and switches the whole root between visible and gone.
 */
package com.norrenia.home.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.norrenia.home.R;
import com.norrenia.home.ui.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次进入主页的引导图：每张图一页，点"跳过"交给 OnJumpListener。
 */
public class GuideViewHolder {

    public interface OnJumpListener {
        void onJump(View view);
    }

    private final View rootView;
    private final ViewPager viewPager;
    private final View jumpView;

    public GuideViewHolder(View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.guide_view_pager);
        jumpView = rootView.findViewById(R.id.guide_jump);
    }

    /**
     * Builds one center-cropped ImageView per id, in array order; each call replaces the adapter,
     * and an empty array leaves a pager with no pages.
     */
    public void setImageResources(int[] resIds) {
        List<View> views = new ArrayList<>();
        for (int resId : resIds) {
            ImageView imageView = new ImageView(rootView.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(resId);
            views.add(imageView);
        }
        viewPager.setAdapter(new GuidePageAdapter(views));
    }

    public void setOnJumpListener(final OnJumpListener listener) {
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJump(v);
            }
        });
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        // GONE rather than INVISIBLE, so the guide no longer takes layout space.
        rootView.setVisibility(View.GONE);
    }
}
