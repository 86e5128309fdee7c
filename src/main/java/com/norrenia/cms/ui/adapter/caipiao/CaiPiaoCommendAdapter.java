package com.norrenia.cms.ui.adapter.caipiao;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norrenia.cms.R;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;

/**
 * Comment list adapter whose entries sit in the inherited list; setItemViewData is the per-row
 * hook and passes straight to setViewData. getCount reports one row for an empty list, so one
 * placeholder row always exists. setViewData hides that row's content block when the list is
 * empty, and otherwise fills avatar, nickname, text and date from the entry at the position.
 */
public class CaiPiaoCommendAdapter extends BaseListViewAdapter<CommendCmsEntry> {

	Activity activity;
	private boolean isInit = false;

	public CaiPiaoCommendAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public boolean isInit() {
		return isInit;
	}

	@Override
	public int getCount() {
		// An empty or null list still yields one row, which setViewData renders with its content
		// hidden.
		if (list == null || list.size() == 0) {
			return 1;
		}
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * True only when real entries exist, as opposed to the placeholder row that getCount reports.
	 */
	public boolean isHas(){
		return !(list==null||list.isEmpty());
	}
	@Override
	public int getItemViewLayoutId() {
		return R.layout.caipiao_commend_item;
	}

	@Override
	public void setItemViewData(BaseViewHodler viewHodler, int position) {
		setViewData(viewHodler, position);
	}

	public void setViewData(BaseViewHodler viewHodler, int position) {
		/**
		 * 首先获取列表的子项的内容
		 */
		View replayHor = viewHodler.getView(R.id.replay_item_hor);

		CircleImageView user_logo = viewHodler.getView(R.id.replay_user_logo);
		TextView user_name  = viewHodler.getView(R.id.replay_user_name);
		TextView title_value  = viewHodler.getView(R.id.replay_title_value);
		TextView time_value  = viewHodler.getView(R.id.replay_time_value);
		// For the placeholder row, only what lies outside replay_item_hor stays visible.
		if (list == null || list.isEmpty() ){
			replayHor.setVisibility(View.GONE);
			return;
		}else {
			// Set to visible explicitly because this view may have been hidden while the list was
			// empty.
			replayHor.setVisibility(View.VISIBLE);
		}
		CommendCmsEntry mEntry = list.get(position);
		if (mEntry == null){
			return;
		}

		// Falls back to the default avatar drawable when the avatar cannot be loaded.
		Util.LoadImageErrorUrl(user_logo, mEntry.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
		user_name.setText(mEntry.getAuthor_nickname());
		title_value.setText(mEntry.getText());
		// Creation time is in seconds, so 86400 becomes 86400000 ms before it is formatted as
		// yyyy-MM-dd.
		time_value.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", mEntry.getCreation_time() * 1000L));


	}
}
