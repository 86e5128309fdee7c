/*
 * Pager adapter over a fixed list of prebuilt views. Each page adds the view at its position to
 * the container and removes it when destroyed. The view itself serves as the page key, which
 * isViewFromObject checks by identity.
 */
package com.norrenia.home.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
	private final List<View> viewList;

	public GuidePageAdapter(List<View> list) {
		this.viewList = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		return viewList != null ? viewList.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
