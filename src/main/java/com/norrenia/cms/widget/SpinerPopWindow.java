/*
 * Drop-down popup window that lists items with a radio button on each row. The window spans the
 * full width, has a transparent background and takes focus. Rows show a name only for
 * ColumnCmsEntry items, and setKey picks the selected row by matching that name. Item taps go
 * straight to the listener passed to the constructor.
 */
package com.norrenia.cms.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

import java.util.List;

public class SpinerPopWindow<T> extends PopupWindow {
		
	private LayoutInflater inflater;
	private ListView mListView;
	private List<T> list;
	private SpinerPopWindow<T>.MyAdapter mAdapter;
    /**
     * Index of the row whose radio button is checked; it starts at the first row and only setKey
     * changes it.
     */
    private int selectPosition = 0;
	private String key = "";

	public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener){
		super(context);
		inflater = LayoutInflater.from(context);
		this.list = list;
		init(clickListener);
	}

    /**
     * Example: with entries named A, B and C, setKey("B") sets selectPosition to 1, while a key
     * that matches no entry keeps the previous selection. The adapter is not refreshed here, so
     * the change shows the next time rows are bound.
     */
    public void setKey(String key){
		this.key = key;
		if(list != null && !list.isEmpty()){
			for (int i = 0; i<list.size();i++){
				if (list.get(i) instanceof ColumnCmsEntry){
					ColumnCmsEntry columnCmsEntry = (ColumnCmsEntry)list.get(i);
					if (columnCmsEntry!=null && TextUtils.equals(columnCmsEntry.getName(),key)){
						selectPosition = i;
						break;
					}
				}
			}
		}
	}

	private void init(AdapterView.OnItemClickListener clickListener){
		View view = inflater.inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup takes focus, and with a background drawable set, touching outside it dismisses
		// it.
		setFocusable(true);
		// A 0x00 color is fully transparent.
		ColorDrawable dw = new ColorDrawable(0x00);
		setBackgroundDrawable(dw);
		mListView = (ListView)view.findViewById(R.id.listview);
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(clickListener);
	}
	
	private class MyAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int i) {
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the item id.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// A new row is inflated only when there is no recycled view; otherwise the holder is
			// read back from the recycled view's tag.
			if(view == null){
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.spiner_item_layout, null);
				holder.tvName = (TextView)view.findViewById(R.id.tv_name);
				holder.select =  view.findViewById(R.id.id_select);
				view.setTag(holder);
			}else {
				holder = (ViewHolder)view.getTag();
			}

			if (getItem(i) instanceof ColumnCmsEntry){
				ColumnCmsEntry columnCmsEntry = (ColumnCmsEntry)getItem(i);
				if (columnCmsEntry!=null){
					holder.tvName.setText(columnCmsEntry.getName());
				}
			}


			// Exactly one row, the one at selectPosition, shows as checked.
			if (selectPosition == i) {
				holder.select.setChecked(true);
			} else {
				holder.select.setChecked(false);
			}

			return view;
		}
	}

	private class ViewHolder {
		private TextView tvName;
		RadioButton select;
	}
}
