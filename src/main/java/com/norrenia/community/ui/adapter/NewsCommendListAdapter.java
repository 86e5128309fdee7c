/*
 * Fills list rows for comments with the author, text, date, praise count and reply count, and
 * forwards clicks to an IButtonClickListenr callback with an action code. Each bind stores the
 * current CommendCmsEntry on several views under a keyed tag, so listeners read it at click time;
 * the author area uses the plain tag and this adapter's own onClick instead. When a comment quotes
 * another, the quote is added after "//" with the quoted author coloured, unless that quoted
 * comment has the id given to setRootId.
 */
package com.norrenia.community.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.community.R;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.community.model.IButtonClickData;
import com.norrenia.modulecommon.community.model.IButtonClickListenr;
import com.norrenia.openimage.OpenImageUtils;

import java.util.List;

public class NewsCommendListAdapter extends BaseListViewAdapter<CommendCmsEntry> implements View.OnClickListener{

	/**
	 * Stays -1 until setRootId is called. A quoted comment with this id is shown as plain text,
	 * without the quote.
	 */
	private   long rootId=-1;
	public static interface OnCommendReplaylister{
		void OnItemClick(View view, CommendCmsEntry commentCmsEntry);
	}

    public NewsCommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.nc_commend_replay_item;
    }
	/**
	 * May stay null; every click path checks it before calling.
	 */
	IButtonClickListenr callBack;
	public void setCallBack(IButtonClickListenr callback){
		this.callBack=callback;
	}


	/**
	 * A resource id used as the key for keyed view tags, so the entry stored under it does not
	 * clash with the plain tag.
	 */
	private static  final int tag_replay_cid= R.id.commend_oper_btn;
	private static  final int tag_replay_item_cid= tag_replay_cid+76;
	/**
	 * The thumbnail click expects an image path string under this key.
	 */
	private int tag_replay_thumb=1008611;
    @Override
    public void setItemViewData(BaseViewHodler hodler, final int position) {
		CircleButton userHead=(CircleButton)hodler.getView(R.id.replay_user_logo) ;
		TextView userName=(TextView)hodler.getView(R.id.replay_user_name) ;
		TextView content=(TextView)hodler.getView(R.id.replay_title_value);
		TextView replay_time=(TextView)hodler.getView(R.id.replay_time_value) ;
		TextView replay_count=(TextView)hodler.getView(R.id.replay_count_text) ;
		TextView praiseTex=(TextView)hodler.getView(R.id.comemndg_praise_txt) ;
		View replaButt=hodler.getView(R.id.commend_oper_btn);
		RelativeLayout praiseLayout= (RelativeLayout) hodler.getView(R.id.praise_container);
		// Listeners are created again on each bind and read the entry from the keyed tag. The
		// codes are 3 for praise, 9 for the reply button and 4 for the reply area.
		praiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommendCmsEntry commendCmsEntry = (CommendCmsEntry) v.getTag(tag_replay_cid);
				if(callBack!=null){
					callBack.onLbtClick(3, new IButtonClickData(v, commendCmsEntry));
				}
			}
		});
		ImageView replay_thumb=(ImageView)hodler.getView(R.id.replay_thumb) ;
		ImageView commend_img=(ImageView)hodler.getView(R.id.disclosure_replay_btn);
		replaButt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommendCmsEntry commendCmsEntry = (CommendCmsEntry) v.getTag(tag_replay_cid);
				if(callBack!=null){
					callBack.onLbtClick(9, new IButtonClickData(v, commendCmsEntry));
				}
			}
		});
		// The avatar's parent is the author area: its plain tag holds the entry, and its clicks go
		// to this adapter's onClick.
		View comnetView= (View) userHead.getParent();
		comnetView.setOnClickListener(this);
		LinearLayout replayContent=(LinearLayout)hodler.getView(R.id.replya_exlist_layout);

		replayContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommendCmsEntry cmsEntry = (CommendCmsEntry) v.getTag(tag_replay_cid);
				if(callBack!=null){
					callBack.onLbtClick(4, new IButtonClickData(v, cmsEntry));
				}
			}
		});
		final CommendCmsEntry commentCmsEntry = list.get(position);
		comnetView.setTag(commentCmsEntry);
		// The praise icon is the layout's first child; an attitude_state of 1 selects the
		// highlighted drawable.
		ImageView zanIImgae= (ImageView) praiseLayout.getChildAt(0);
		if(zanIImgae!=null){
			if(commentCmsEntry.getAttitude_state()==1){
				zanIImgae.setImageResource(R.drawable.nc_commend_praise_select);
			}else{
				zanIImgae.setImageResource(R.drawable.nc_commend_praise);
			}
		}
		Util.LoadImageErrorUrl(userHead,commentCmsEntry.getAuthor_avatar_url(),null,R.drawable.core_icon_default_avatar);

		praiseTex.setText(StringUtil.getNumKString(commentCmsEntry.getLike_count()));
		userName.setText(commentCmsEntry.getAuthor_nickname());
		List<CommendCmsEntry.RefCommentsBean> ref_comments = commentCmsEntry.getRef_comments();
		// A null or empty ref_comments list shows the plain text, and only
		// element 0 is ever considered.
		if(ref_comments!=null&&!ref_comments.isEmpty()){
			CommendCmsEntry.RefCommentsBean replyCommentListEntry = ref_comments.get(0);
			if(replyCommentListEntry.getId()==rootId){
				String s = commentCmsEntry.getText();
				content.setText(s);
			}else{
				String s = commentCmsEntry.getText();
				String exUsrName="@"+replyCommentListEntry.getAuthor_nickname();
				// Example: text "hi" and quoted author "Ann" give "hi//@Ann:" followed by the
				// quoted text. The span then runs from 4 to 8, which covers "@Ann".
				String s2=s+"//"+exUsrName+":"+replyCommentListEntry.getText();
				SpannableString text=new SpannableString(s2);
				// When the comment's own text is empty, no colour span is applied.
				if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s)){
					text.setSpan(new ForegroundColorSpan(Color.parseColor("#7888a9")), s.length()+2, s.length()+exUsrName.length()+2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				content.setText(text);

			}
		}else{
			content.setText(commentCmsEntry.getText());
		}
		replaButt.setTag(tag_replay_cid,commentCmsEntry);
		replayContent.setTag(tag_replay_cid,commentCmsEntry);
		commend_img.setTag(tag_replay_cid,commentCmsEntry);
		praiseLayout.setTag(tag_replay_cid,commentCmsEntry);
		// Creation time is in seconds and is scaled to milliseconds for the date formatter.
		replay_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd",commentCmsEntry.getCreation_time()*1000L));
		replay_thumb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing unless a non-empty string is stored under tag_replay_thumb;
				// otherwise it opens that image at index 0.
				String resId = (String) v.getTag(tag_replay_thumb);
				if(resId==null|| TextUtils.isEmpty(resId)){
					return;
				}
				OpenImageUtils.openImage(v.getContext(), resId, 0);
			}
		});
		List<CommendCmsEntry.SubCommentsBean> commendCmsEntryList = commentCmsEntry.getmSubCommendList();
		// The reply row appears only when sub comments are loaded, but its label uses the entry's
		// sub comment count rather than the list size.
		if(commendCmsEntryList!=null&&commendCmsEntryList.size()>0){
				replayContent.setVisibility(View.VISIBLE);
				replay_count.setText(commentCmsEntry.getSub_comment_count()+"回复");
		}
		else{
			replayContent.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles the author area: only a tag that is a CommendCmsEntry is forwarded, with code 4, the
	 * same code the reply area uses.
	 */
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if(tag!=null&&tag instanceof CommendCmsEntry){
			CommendCmsEntry commend= (CommendCmsEntry) tag;
			if(callBack!=null){
				callBack.onLbtClick(4,new IButtonClickData(v,commend));
			}
		}

	}

	public long getRootId() {
		return rootId;
	}

	public void setRootId(long rootId) {
		this.rootId = rootId;
	}


}
