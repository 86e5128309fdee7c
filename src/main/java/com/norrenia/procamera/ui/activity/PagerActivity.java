/*
 * Shows the videos passed in as activity_list as full-screen pages that scroll vertically, opening
 * at the clicked position. A SparseArray tracks the page fragments that currently exist, so that
 * when a page is selected it starts playing and its neighbours pause.
 */
package com.norrenia.procamera.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.utils.Util;
import com.norrenia.procamera.R;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.ui.fragment.FullVideoFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

/**
 * 拍客视频竖向翻页：列表页带来的视频（activity_list）每条一页全屏播放，从点击的那条
 * （activity_click_posititon）开始；翻到的一页开始播放，前后两页暂停。
 */
public class PagerActivity extends BaseActivity {

    /**
     * Maps positions to live fragments. It is filled in instantiateItem and cleared in
     * destroyItem, so a position whose fragment was destroyed reads as null.
     */
    private final SparseArray<FullVideoFragment> pages = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.applyKitKatTranslucency(this, 0);
        setContentView(R.layout.activity_paike_pager);
        // The list arrives through serialization, so each ContentModel is a copy. A missing extra
        // leaves it null, and getCount then reports 0 pages.
        ArrayList<ContentModel> list = (ArrayList<ContentModel>) getIntent().getSerializableExtra("activity_list");
        VerticalViewPager viewPager = findViewById(R.id.vertical_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each call builds a new fragment for the item at this position; the state adapter
                // keeps only pages near the current one.
                return FullVideoFragment.newInstance(list.get(position), false);
            }

            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Records the fragment that the adapter created or restored, so that
                // onPageSelected can reach it.
                FullVideoFragment fragment = (FullVideoFragment) super.instantiateItem(container, position);
                pages.put(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removed before the parent destroys the page, so a stale fragment is never
                // started or paused.
                pages.remove(position);
                super.destroyItem(container, position, object);
            }
        });
        // Set before the listener is attached, so this first jump does not go through
        // onPageSelected.
        viewPager.setCurrentItem(getIntent().getIntExtra("activity_click_posititon", 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fragments are checked for null because only pages near the current one exist. At
                // position 0, the lookup for -1 returns null and is skipped.
                if (pages.get(position) != null) {
                    pages.get(position).startPlay();
                }
                if (pages.get(position - 1) != null) {
                    pages.get(position - 1).pause();
                }
                if (pages.get(position + 1) != null) {
                    pages.get(position + 1).pause();
                }
            }
        });
    }
}
