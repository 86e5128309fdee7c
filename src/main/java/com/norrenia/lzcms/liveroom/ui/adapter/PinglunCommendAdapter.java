/*
 * List adapter for comments. Each row shows the author's avatar, nickname, text, like count and
 * creation date, plus a link with the reply count when the entry has sub-comments. Every clickable
 * area is tagged with the row's CommendEntry under R.id.tag_replay_cid. Its click handler reads
 * that tag back and passes it, with a fixed type code (ZANBtn, WARNTag or BGLayoutTag), to the
 * IButtonClickListenr set through setCallBack. updatePrasieNum adjusts the like count of one entry
 * in place and redraws, and rootId is only stored and returned here.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.CommendEntry;
import com.norrenia.modulecommon.community.model.IButtonClickData;
import com.norrenia.modulecommon.community.model.IButtonClickListenr;

public class PinglunCommendAdapter extends BaseListViewAdapter<CommendEntry> {

    public PinglunCommendAdapter(Context context) {
        super(context);
    }

    /**
     * Set through setCallBack. Clicks that happen while it is null are dropped.
     */
    IButtonClickListenr callback;// 接口

    public void setCallBack(IButtonClickListenr callback) {
        this.callback = callback;
    }

    /**
     * Adds or removes one like on the first entry with a matching id, and a count already at 0
     * stays at 0. Null entries are skipped. A null or empty list returns without a redraw;
     * otherwise the list is redrawn even when no id matches.
     */
    public void updatePrasieNum(long id, boolean add) {
        if (list == null || list.isEmpty())
            return;
        for (int i = 0; i < list.size(); i++) {
            CommendEntry cEntry = list.get(i);
            if (cEntry != null && cEntry.getId() == id) {
                long status = cEntry.getLike_count();
                if (add) {
                    cEntry.setLike_count(status + 1L);
                } else {
                    cEntry.setLike_count(status > 0 ? status - 1L
                            : 0);
                }
                // Stopping at the first match means only the earliest of several entries with the
                // same id changes.
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stays -1 until setRootId is called.
     */
    private long rootId = -1;

    public long getRootId() {
        return rootId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.pinglun_commend_item;
    }

    @Override
    public void setItemViewData(BaseViewHodler hodler, int position) {
        CircleButton replay_user_logo = hodler.getView(R.id.replay_user_logo);
        View replay_item_hor = hodler.getView(R.id.replay_item_hor);
        TextView replay_user_name = hodler.getView(R.id.replay_user_name);
        TextView replay_title_value = hodler.getView(R.id.replay_title_value);
        TextView replay_time_value = hodler.getView(R.id.replay_time_value);
        TextView replay_count_text = hodler.getView(R.id.replay_count_text);
        TextView praise_count_textview_id = hodler
                .getView(R.id.comemndg_praise_txt);
        View praise_container = hodler.getView(R.id.praise_container);
        View commend_oper_btn = hodler.getView(R.id.commend_oper_btn);
        // Each handler reads the comment from the view's tag at click time, so a recycled row
        // reports the entry it was last bound to. The tags are set further down in this method.
        praise_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag(R.id.tag_replay_cid);
                CommendEntry comment = (CommendEntry) tag;
                if (callback != null) {
                    // ZANBtn (3) is the code that marks this click as a like.
                    callback.onLbtClick(ZANBtn, new IButtonClickData<>(view, comment));
                }
            }
        });
        ImageView replay_thumb = hodler.getView(R.id.replay_thumb);
        ImageView disclosure_replay_btn = hodler
                .getView(R.id.disclosure_replay_btn);

        commend_oper_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tags = v.getTag(R.id.tag_replay_cid);
                CommendEntry comment = (CommendEntry) tags;
                if (callback != null) {
                    // WARNTag (9) is the code sent for this button.
                    callback.onLbtClick(WARNTag, new IButtonClickData<>(v, comment));
                }
            }

        });

        replay_item_hor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Object tags = v.getTag(R.id.tag_replay_cid);
                CommendEntry comment = (CommendEntry) tags;
                if (callback != null) {
                    // BGLayoutTag (0) is sent for taps on the row area.
                    callback.onLbtClick(BGLayoutTag, new IButtonClickData<>(v, comment));
                }
            }
        });

        LinearLayout replya_exlist_layout = hodler
                .getView(R.id.replya_exlist_layout);
        // This layout's handler passes its tagged comment along with BGLayoutTag.
        replya_exlist_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tags = v.getTag(R.id.tag_replay_cid);
                CommendEntry comment = (CommendEntry) tags;
                if (callback != null) {
                    callback.onLbtClick(BGLayoutTag, new IButtonClickData<>(v, comment));
                }
            }
        });

        // The handlers above read tags only when clicked, so attaching them before these setTag
        // calls still delivers this entry.
        CommendEntry cBean = list.get(position);
        Util.LoadImageErrorUrl(replay_user_logo, cBean.getAuthor_avatar_url(),
                null, R.drawable.pinglun_default_commend);
        long praise_count = cBean.getLike_count();
        // The like count is shown through StringUtil.getNumKString, not as a raw number.
        praise_count_textview_id.setText(StringUtil.getNumKString(praise_count));
        replay_user_name.setText(cBean.getAuthor_nickname());
        replay_title_value.setText(cBean.getText());
        commend_oper_btn.setTag(R.id.tag_replay_cid, cBean);
        disclosure_replay_btn.setTag(R.id.tag_replay_cid, cBean);
        praise_container.setTag(R.id.tag_replay_cid, cBean);
        replay_item_hor.setTag(R.id.tag_replay_cid, cBean);
        replya_exlist_layout.setTag(R.id.tag_replay_cid, cBean);
        // The creation time is multiplied by 1000 before formatting, so it is read as seconds. For
        // example, 86,400 becomes 86,400,000 ms and is then shown as yyyy-MM-dd.
        replay_time_value.setText(StringUtil.getTimeFormatText(
                "yyyy-MM-dd", cBean.getCreation_time() * 1000L));
        // A null sub-comment list counts as 0, the same as an empty one, and hides the link.
        // Otherwise the count goes into the text, so 5 gives 查看全部5回复.
        long subCount = cBean.getmSubCommendList() == null ? 0 : cBean
                .getmSubCommendList().size();
        if (subCount > 0) {
            replya_exlist_layout.setVisibility(View.VISIBLE);
            replay_count_text.setText("查看全部" + subCount + "回复");
        } else {
            replya_exlist_layout.setVisibility(View.GONE);
        }
    }

    /**
     * These three constants are the type codes passed as the first argument to onLbtClick, which
     * lets the callback tell which area was clicked.
     */
    private final int ZANBtn = 3; // 赞的点赞标识
    private final int BGLayoutTag = 0; // 点击这个区域的标识
    private final int WARNTag = 9; // 举报的标识
}
