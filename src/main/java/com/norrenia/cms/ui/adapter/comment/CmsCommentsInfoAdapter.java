/*
 * Fills each row of a comment's reply list with avatar, name, like count, text, date, praise
 * state, an audit badge and an optional quoted parent reply. comment_id, given at construction, is
 * compared with each item's last ref so a quote of that comment is hidden. For the LUZHOU build
 * with no logged-in user, a locally stored flag keyed by the reply id raises the shown count by
 * one and shows the selected praise look. Clicks on the praise, reply and more areas are only
 * registered here; BaseQuickAdapter's child-click listener receives them.
 */
package com.norrenia.cms.ui.adapter.comment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.CommentsInfoReplyBean;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.SPUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;

import java.util.List;

public class CmsCommentsInfoAdapter extends BaseQuickAdapter<CommentsInfoReplyBean.DataBean, BaseViewHolder> {
    /**
     * Id of the comment whose replies are listed; checked against the last entry of each item's
     * ref_comments.
     */
    private long comment_id;

    public CmsCommentsInfoAdapter(int layoutResId, List<CommentsInfoReplyBean.DataBean> data,long comment_id) {
        super(layoutResId, data);
        this.comment_id = comment_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsInfoReplyBean.DataBean item) {
        // Resets the root params to full width and wrapped height on every bind.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CircleImageView commend_holder_img = helper.getView(R.id.item_commend_layout_icon);
        TextView commend_user_name = helper.getView(R.id.item_commend_layout_title);

        TextView commend_user_praise = helper.getView(R.id.item_commend_layout_praise);
        ImageView praise_img = helper.getView(R.id.item_commend_layout_praise_img);
        TextView commend_user_content = helper.getView(R.id.item_commend_layout_content);

        TextView commend_user_time = helper.getView(R.id.item_commend_layout_time);

        LinearLayout item_ref_comment_layout_ll = helper.getView(R.id.item_ref_comment_layout_ll);
        TextView item_ref_comment_layout_text = helper.getView(R.id.item_ref_comment_layout_text);
        ImageView commend_shenhe_img = helper.getView(R.id.commend_shenhe_img);


        Util.LoadImageErrorUrl(commend_holder_img, item.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
        commend_user_name.setText(item.getAuthor_nickname());

        commend_user_praise.setText(StringUtil.getNumWString(item.getLike_count()));
        commend_user_content.setText(item.getText());
        // Caps the reply text at 50 lines.
        commend_user_content.setMaxLines(50);
        // Creation time is multiplied by 1000L into milliseconds in long arithmetic, e.g.
        // 1700000000 becomes 1700000000000, then formatted as year-month-day.
        commend_user_time.setText(StringUtil.getTimeFormatText("yyyy-MM-dd", item.getCreation_time() * 1000L));


        // Attitude state 1 sets the selected icon and highlight color. Any other value resets
        // both, which recycled rows need, since they keep the previous item's look.
        if (item.getAttitude_state() == 1) {
            praise_img.setImageResource(R.drawable.comments_praise_select);
            commend_user_praise.setTextColor(Color.parseColor("#FB6B16"));
        } else {
            praise_img.setImageResource(R.drawable.comments_praise_no_select);
            commend_user_praise.setTextColor(Color.parseColor("#666666"));
        }
        // Only for the LUZHOU build with a logged-out user: a stored true flag under the reply's
        // id overrides the server state, showing like_count + 1 (7 becomes 8) and the selected
        // look. Without the flag, the values set just above remain.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (!AppUserManager.getInstance().isLogin()) {
                if (SPUtils.get("" + item.getId(), false)) {
                    commend_user_praise.setText(StringUtil.getNumWString(item.getLike_count() + 1));
                    praise_img.setImageResource(R.drawable.comments_praise_select);
                    commend_user_praise.setTextColor(Color.parseColor("#FB6B16"));
                }
            }
        }
        // A null or empty ref list hides the quote block.
        if (item.getRef_comments() == null || item.getRef_comments().isEmpty()) {
            item_ref_comment_layout_ll.setVisibility(View.GONE);
        } else {
            // Only the last ref is examined. If its id equals comment_id, the quote stays hidden;
            // otherwise it shows as "@nickname：text" from that same last ref.
            if (item.getRef_comments().get(item.getRef_comments().size() - 1).getId() == comment_id){//如果包括被回复者自己 则 不显示
                item_ref_comment_layout_ll.setVisibility(View.GONE);
            } else {
                item_ref_comment_layout_ll.setVisibility(View.VISIBLE);
                item_ref_comment_layout_text.setText("@" + item.getRef_comments().get(item.getRef_comments().size() - 1).getAuthor_nickname() + "："+item.getRef_comments().get(item.getRef_comments().size() - 1).getText());
            }
        }

      // Audit states 1 and 3 each show their own badge; every other value hides the badge,
      // clearing any badge left from a recycled row.
      if (item.getAudit_state()==1) {
          commend_shenhe_img.setVisibility(View.VISIBLE);
          commend_shenhe_img.setImageResource(R.drawable.comment_shenhe);
      } else if (item.getAudit_state()==3){
          commend_shenhe_img.setVisibility(View.VISIBLE);
          commend_shenhe_img.setImageResource(R.drawable.comment_shenhe_fail);
      } else {
          commend_shenhe_img.setVisibility(View.GONE);
      }

        // Registers these child ids so taps on the praise, reply and more areas reach the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.item_commend_layout_praise_ll);
        helper.addOnClickListener(R.id.item_commend_layout_reply);
        helper.addOnClickListener(R.id.item_commend_layout_more);



    }
}
