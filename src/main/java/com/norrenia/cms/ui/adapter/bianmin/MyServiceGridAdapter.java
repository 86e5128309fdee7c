/*
 * Grid adapter that holds a list of items and builds one cell per item, showing a title and the
 * first thumbnail of each element cast to ContentCmsEntry. update either replaces the backing list
 * or appends to it, then refreshes the grid. getItem and getItemId both return the position
 * itself, so getData is the way to fetch the element with bounds checking.
 */
package com.norrenia.cms.ui.adapter.bianmin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.ArrayList;

public class MyServiceGridAdapter<T>  extends BaseAdapter {

	protected ArrayList<T> items = new ArrayList<T>();
	protected Context mContext;

	public MyServiceGridAdapter(Context  context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}


	/**
	 * With isNext true the new items are appended to the current list; otherwise the passed list
	 * itself becomes the backing list, so later appends also change the caller's list.
	 */
	public void update(ArrayList<T> items, boolean isNext) {
		if (isNext) {
			this.items.addAll(items);
		} else {
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Returns null instead of throwing when the list is empty or the position is at or past the
	 * end.
	 */
	public T getData(int position) {
		if (items == null || items.isEmpty())
			return null;
		if (position >= items.size())
			return null;
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHodler viewHodler = new BaseViewHodler(parent, R.layout.my_grid_item,
				position);
		TextView  tvName =viewHodler.getView(R.id.tv_item);
		ImageView  ivFace =viewHodler.getView(R.id.iv_item);
		ContentCmsEntry   itemGridEntity =(ContentCmsEntry ) this.items.get(position);
		tvName.setText(itemGridEntity.getTitle());
		// An entry without thumbnails passes an empty URL, which leaves the result to the image
		// loader.
		String url ="";
		if(itemGridEntity.getThumbnail_urls()==null||itemGridEntity.getThumbnail_urls().isEmpty()){
		}else{
			url =itemGridEntity.getThumbnail_urls().get(0);
		}
		ImageManager.getImageLoader().loadImage(ivFace,url);
		// The entry is stored as the title view's tag, where other code can read it back from the
		// view.
		tvName.setTag(itemGridEntity);
		return viewHodler.getConvertView();
	}
}
