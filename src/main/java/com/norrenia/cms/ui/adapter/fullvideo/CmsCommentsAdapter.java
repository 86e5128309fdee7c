/*
 * Binds one comment entry into a list row: author avatar, name, like count, text, date, reply
 * label and a moderation badge, and registers child click targets. Click handling is left to the
 * host through the base adapter's child-click mechanism. The sub-comment area in each row is
 * hidden on every bind, and the sub-comment callback interface is only declared and stored here.
 */
package com.norrenia.cms.ui.adapter.fullvideo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.procamera.model.CommendEntry;

import java.util.List;

public class CmsCommentsAdapter extends BaseQuickAdapter<CommendEntry,BaseViewHolder> {

    public ISubCommentsButtonClickListenter subCommentsButtonClickListenter;
    /**
     * Stores the callback for sub-comment button actions; convert does not call it.
     */
    public void setSubCommentsButtonClickListenter(ISubCommentsButtonClickListenter subCommentsButtonClickListenter) {
        this.subCommentsButtonClickListenter = subCommentsButtonClickListenter;
    }

    public CmsCommentsAdapter(int layoutResId, List<CommendEntry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommendEntry item) {
        // Recycled rows get their layout params replaced on every bind, so the row is always full
        // width and sized to its content whatever the inflater supplied.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView icon = helper.getView(R.id.item_commend_layout_icon);
        TextView title = helper.getView(R.id.item_commend_layout_title);
        TextView priase = helper.getView(R.id.item_commend_layout_praise);
        ImageView praiseImg = helper.getView(R.id.item_commend_layout_praise_img);
        TextView content =  helper.getView(R.id.item_commend_layout_content);
        TextView time =  helper.getView(R.id.item_commend_layout_time);
        TextView reply =  helper.getView(R.id.item_commend_layout_reply);
        ImageView auditImg =  helper.getView(R.id.commend_shenhe_img);



		LinearLayout subCommentsLayout =  helper.getView(R.id.item_sub_comments_ll);
		RecyclerView subCommentsRecycler =  helper.getView(R.id.item_sub_comments_recycler);
        TextView subCommentsMore =  helper.getView(R.id.item_sub_comments_more);
		// Hidden on each bind so a recycled row never shows sub-comment content left over from an
		// earlier entry.
		subCommentsLayout.setVisibility(View.GONE);

        Util.LoadImageErrorUrl(icon,item.getAuthor_avatar_url(),null, R.drawable.core_icon_default_avatar);
        title.setText(item.getAuthor_nickname());
        priase.setText(StringUtil.getNumWString(item.getLike_count()));
        content.setText(item.getText());
        // The stored creation time is multiplied by 1000 (seconds to milliseconds) before
        // formatting, so a value of 1,700,000 becomes 1,700,000,000 ms.
        time.setText(StringUtil.getTimeFormatText("yyyy-MM-dd", item.getCreation_time() * 1000));

        // An attitude state of 1 selects the highlighted praise icon and text colour; any other
        // value resets both, which matters because rows are recycled.
        if(item.getAttitude_state() == 1){
            praiseImg.setImageResource(R.drawable.comments_praise_select);
            priase.setTextColor(Color.parseColor("#FB6B16"));
        }else{
            praiseImg.setImageResource(R.drawable.comments_praise_no_select);
            priase.setTextColor(Color.parseColor("#666666"));
        }

        // A positive count is prepended to the reply label, so a count of 3 shows "3" in front of
        // it, while zero or a negative count shows the bare label.
        if(item.getSub_comment_count() > 0){
            reply.setText(item.getSub_comment_count()+"回复");
        }else{
            reply.setText("回复");
        }
        // Audit state 1 and state 3 each show their own badge image; every other state hides the
        // badge.
        if(item.getAudit_state() == 1){
            auditImg.setVisibility(View.VISIBLE);
            auditImg.setImageResource(R.drawable.comment_shenhe);
        } else if(item.getAudit_state() == 3){
            auditImg.setVisibility(View.VISIBLE);
            auditImg.setImageResource(R.drawable.comment_shenhe_fail);
        } else {
            auditImg.setVisibility(View.GONE);
        }

        // These ids are reported to the host through the base adapter's child-click listener,
        // which must tell them apart by view id.
        helper.addOnClickListener(R.id.item_commend_layout_main);
        helper.addOnClickListener(R.id.item_commend_layout_praise_ll);
        helper.addOnClickListener(R.id.item_commend_layout_reply);
        helper.addOnClickListener(R.id.item_commend_layout_more);
		helper.addOnClickListener(R.id.item_sub_comments_more);
    }
    /**
     * Callback carrying a sub-comment, the parent row position, the position inside the sub-list
     * and an action code.
     */
    public interface ISubCommentsButtonClickListenter{
        void onSubCommentsButton(CommendEntry.SubCommentsBean bean, int position, int subPosition, int action);
    }


}
