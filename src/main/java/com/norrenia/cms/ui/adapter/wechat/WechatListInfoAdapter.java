/*
 * Lists groups of articles, each group showing its update time above a nested vertical list of its
 * items. convert gives every group a fresh inner WechatListInfoInnerNewsAdapter and marks the
 * group's first item with view type 0 so it uses the large layout. Tapping an inner item wraps its
 * fields in a ShareContent via getShareContent and passes it to goUrl. goUrl opens
 * NewsWebVoteFragment through WhiteTopBarActRouter.
 */
package com.norrenia.cms.ui.adapter.wechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.WechatListInfoBean;
import com.norrenia.cms.ui.fragment.web.NewsWebVoteFragment;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.thirdloginandshare.share.ShareContent;

import java.util.List;

public class WechatListInfoAdapter extends BaseQuickAdapter<WechatListInfoBean.DataBean, BaseViewHolder> {


    public WechatListInfoAdapter(List<WechatListInfoBean.DataBean> data) {
        super(R.layout.item_wechat_list_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final WechatListInfoBean.DataBean item) {

        helper.setText(R.id.item_wechat_list_time, CommonExtensionMethods.getTimeString("yyyy-MM-dd HH:mm:ss",  item.getUpdate_time()));

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_wechat_list_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        // A new layout manager is set on every bind, even when the group has no items; in that
        // case no adapter is set here.
        recyclerView.setLayoutManager(linearLayoutManager);

        if (item.getItems() != null && !item.getItems().isEmpty()) {
            // Only the first item's type is forced to 0. The remaining items keep whatever type
            // they already carry.
            item.getItems().get(0).setItemType(0);
            WechatListInfoInnerNewsAdapter adaptera = new WechatListInfoInnerNewsAdapter(item.getItems());
            recyclerView.setAdapter(adaptera);
            // Nested scrolling is turned off so the inner list moves with the outer list instead
            // of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);


            adaptera.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WechatListInfoBean.DataBean.ItemsBean itemsBean = (WechatListInfoBean.DataBean.ItemsBean) adapter.getData().get(position);
                    // The id passed is always 0. The publish time sent is the group's update time,
                    // not a time taken from the item.
                    goUrl(getShareContent(0, itemsBean.getTitle(), itemsBean.getUrl(), itemsBean.getThumb_url(), itemsBean.getDigest()), item.getUpdate_time());

                }
            });
        }


    }

    private ShareContent getShareContent(long id, String title, String url, String imgUrl, String descript) {
        ShareContent content = new ShareContent();
        content.setId(id);
        content.setTitle(title);
        content.setThumb(imgUrl);
        // An empty or null digest falls back to the share_content string resource.
        if (TextUtils.isEmpty(descript)) {
            String disc = mContext.getResources().getString(R.string.share_content);
            content.disc = disc;
        } else {
            content.disc = descript;
        }
        content.setUrl(url);
        return content;
    }

    private void goUrl(ShareContent content, long publish_time) {
        Bundle args = new Bundle();

        String title = content.getTitle();
        if (title != null && !TextUtils.isEmpty(title)) {
            // Only the router's title is cut to at most 15 characters, e.g. a 20-character title
            // shows its first 15. The ShareContent keeps the full title.
            title = title.substring(0, title.length() < 15 ? title.length() : 15);
        }

        args.putSerializable("object", content);
        args.putLong("publish_time", publish_time);
        args.putString("BaseAndroidWebFragment_web_url", content.url);
        // The page address travels under the BaseAndroidWebFragment_web_url key, alongside the
        // whole ShareContent and the publish time.
        WhiteTopBarActRouter.routeAct(mContext, NewsWebVoteFragment.class.getName(), title, R.drawable.cvideo_share, args);


    }
}
