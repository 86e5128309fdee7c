/*
 * Fills each row of a settings-style list from an ITabUserView item in the inherited list: an
 * icon, a label, an optional trailing image, trailing text, and two flags that toggle a divider
 * and a top-right marker. The base adapter takes the layout id from getItemViewLayoutId and calls
 * setItemViewData for each position with its view holder.
 */
package com.norrenia.usercenter.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.widget.usercenter.ITabUserView;
import com.norrenia.usercenter.R;

public class MyInfoListAdapter extends BaseListViewAdapter<ITabUserView> {
	public MyInfoListAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public int getItemViewLayoutId() {
		return R.layout.adapter_my_info;
	}

	@Override
	public void setItemViewData(BaseViewHodler pViewHodler, int pPos) {
		ImageView imageView = pViewHodler.getView(R.id.item_image);
		TextView textName = pViewHodler.getView(R.id.item_tv_name);
		ImageView imageContent = pViewHodler.getView(R.id.image_content);
		TextView textContent = pViewHodler.getView(R.id.tv_content);
		View dividerLine = pViewHodler.getView(R.id.line_8dp_divide);
		View rightTopPoint = pViewHodler.getView(R.id.item_message_point);

		ITabUserView itemBean = list.get(pPos);
		// 设置显示为图片或Drawable
		if (TextUtils.isEmpty(itemBean.getTabViewImageUrl())) {
			imageView.setImageResource(itemBean.getTabViewImageRes());
		} else {
			ImageManager.getImageLoader().loadImage(imageView, itemBean.getTabViewImageUrl());
		}
		// 设置文字
		textName.setText(itemBean.getTabViewText());
		// 右侧是否设置内容
		if (TextUtils.isEmpty(itemBean.getTabImageContent())) {
			// GONE rather than INVISIBLE, so the empty slot takes no room in the row.
			imageContent.setVisibility(View.GONE);
		} else {
			imageContent.setVisibility(View.VISIBLE);
			ImageManager.getImageLoader().loadImage(imageContent, itemBean.getTabImageContent());
		}

		textContent.setText(itemBean.getTabTextContent());
		// Both visibilities are set on every bind, so a reused row does not keep the previous
		// item's divider or marker.
		dividerLine.setVisibility(itemBean.isShowDivideView() ? View.VISIBLE : View.GONE);
		rightTopPoint.setVisibility(itemBean.isShowRightTopPoint() ? View.VISIBLE : View.GONE);
	}
}
