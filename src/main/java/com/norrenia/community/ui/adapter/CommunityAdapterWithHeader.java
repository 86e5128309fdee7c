/*
 * Drives a RecyclerView of community topic cards that may begin with one header view supplied by
 * the caller. When a header is set, row 0 gets TYPE_HEADER and reuses that view, and every other
 * row moves down by one, so getRealPosition maps it back to an index into the inherited list.
 * setBindData fills each card from a TopicalEntry and stores the entry as a view tag. Click
 * listeners read that tag when clicked and pass the entry, with an action code, to the inherited
 * _item_back callback. Reply previews, praise avatars, attachments and tags are rebuilt on every
 * bind because holders are recycled.
 */
package com.norrenia.community.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.community.R;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.EMTextUtil;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.widget.MyCollapseeView;
import com.norrenia.core.widget.TabGrouplayout;
import com.norrenia.modulecommon.community.model.Attachment;
import com.norrenia.modulecommon.community.model.IButtonClickData;
import com.norrenia.modulecommon.community.model.ReplyEntry;
import com.norrenia.modulecommon.community.model.TopicalEntry;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import java.util.List;

public class CommunityAdapterWithHeader extends CommunityAdapter {
    /**
     * Only position 0 can have this type, and only while a header view is set.
     */
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;
    /**
     * Null means no header, so positions match list indices directly.
     */
    private View mHeaderView;

    public CommunityAdapterWithHeader(Context context) {
        super(context);
    }

    /**
     * notifyItemInserted(0) tells the RecyclerView that a row appeared at the top, so the existing
     * rows move down by one and getRealPosition starts subtracting one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Subtracts one for the header to turn a holder's layout position into a list index. For
     * example, with a header, layout position 3 reads list.get(2); without one, the position is
     * returned unchanged.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }
    /**
     * Returns the open flag that ColumnBasicListManager reports for the column of the first entry
     * with a matching id. A null or empty list, or no match, gives true.
     */
    public boolean getParaentOpenCMD(long id){
        if(list==null||list.isEmpty()){
            return true;
        }
        for(int i=0;i<list.size();i++){
            TopicalEntry topicalEntry=list.get(i);
            if(topicalEntry!=null&&topicalEntry.getId()==id){
                return ColumnBasicListManager.getInstance().isOpenCoumnityCMD(topicalEntry.getColumn_id());
            }
        }
        return true;
    }
    @Override
    public int getItemCount() {
        // With a null list the count is 1 either way: with a header that row is the header, and
        // without one it is a normal row whose binding hides the card. Otherwise the header adds
        // one row to list.size().
        return mHeaderView == null ? (list == null ? 1 : list.size()) : (list == null ? 1 : list.size() + 1);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the stored view itself, while every other row inflates a fresh
        // disclosure_item card.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyBaseRecyclerViewHolder(mHeaderView, viewType);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.disclosure_item, parent, false);
        return new MyBaseRecyclerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The header comes fully built from the caller, so nothing is bound to it.
        if (getItemViewType(position) == TYPE_HEADER) return;
        int realPosition = getRealPosition(holder);

        // Any exception from binding is printed and swallowed, so one malformed entry leaves its
        // card as it was and the rest of the list still draws.
        try {
            setBindData(holder, realPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a user is logged in and the entry's author id equals that user's id;
     * setBindData uses it to hide the guangzhu button on the user's own posts.
     */
    public boolean IsSameId(TopicalEntry entry) {
        if (AppUserManager.getInstance().getUser() != null &&
                entry.getAuthor_id() == AppUserManager.getInstance().getUser().getUser().getId()) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void setBindData(BaseRecyclerViewHolder holder, int position) throws Exception {
        View communtiy_item = holder.getView(R.id.communtiy_item_hor);
        TextView userName = (TextView) holder.getView(R.id.replay_user_name);
        ImageView userHeadImage = (ImageView) holder.getView(R.id.head_img);
        ImageView userLevelImage = (ImageView) holder.getView(R.id.cmy_user_level);

        // The collapse settings are reapplied on every bind: the text collapses to 5 lines, with a
        // tip colour and separate icons for the collapsed and expanded states.
        MyCollapseeView contentView = (MyCollapseeView) holder.getView(R.id.disclosure_list_title);
        contentView.setCollapsedLines(5);
        contentView.setTipsColor(0xFF5193EA);
        contentView.setCollapsedDrawableRes(R.drawable.expand_shou);
        contentView.setExpandedDrawableRes(R.drawable.expand);
        // The listener reads the entry from the view's tag at click time instead of capturing
        // topicalEntry, so a recycled holder reports the entry it was last bound to. Code 0
        // matches a click on the whole card.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicalEntry entry = (TopicalEntry) v.getTag();
                _item_back.onLbtClick(0, new IButtonClickData(null, entry));
            }
        });
        ImageView guangzhu = (ImageView) holder.getView(R.id.common_guanzhu_tx);
        View praiseView = holder.getView(R.id.cmy_praise_view);
        ImageView userZanImage = (ImageView) holder.getView(R.id.comnity_item_praise);
        TextView userZanNumberTex = (TextView) holder.getView(R.id.comnity_item_praise_animal);
        TextView common_time = (TextView) holder.getView(R.id.common_time);
        LinearLayout imageLayout = (LinearLayout) holder.getView(R.id.disclosure_list_iamgelayout);
        LinearLayout botomViw = (LinearLayout) holder.getView(R.id.comunity_botom_view);
        TabGrouplayout tagLayout = (TabGrouplayout) holder.getView(R.id.communt_img_taglay);
        LinearLayout userGrouplay = (LinearLayout) holder.getView(R.id.userGrouplay);
        LinearLayout commen_container = (LinearLayout) holder.getView(R.id.commend_container);
        TextView commen_number = (TextView) holder.getView(R.id.community_commend_number);
        TextView vistNum = (TextView) holder.getView(R.id.community_vist_number);
        View shareView = holder.getView(R.id.comnity_item_share);
        RelativeLayout btn_zan_bg = (RelativeLayout) holder.getView(R.id.comnity_item_favority);//圆按钮
        View commendBtn = holder.getView(R.id.comnity_item_commend);//commend bg
        View delBtn = holder.getView(R.id.comnity_del_btn);

        // An empty or null list is the placeholder row counted by getItemCount, so the card is
        // hidden and nothing else is bound.
        if (list == null || list.isEmpty()) {
            communtiy_item.setVisibility(View.GONE);
            return;
        }
        communtiy_item.setVisibility(View.VISIBLE);
        TopicalEntry topicalEntry = list.get(position);
        // A null entry returns with the card visible and its views still holding the previous
        // binding's data.
        if (topicalEntry == null) {
            return;
        }

        UtilHelp.LoadImageErrorUrl(userHeadImage, topicalEntry.getAuthor_avatar_url(), null, R.drawable.core_icon_default_avatar);
        // The author id goes under a keyed tag, apart from the plain tag that holds the entry.
        userHeadImage.setTag(R.id.cirbutton_user_id, topicalEntry.getAuthor_id());
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).showLevelImage(context, topicalEntry.getUser_level_id(), userLevelImage);
        userName.setText(topicalEntry.getAuthor_nickname());
        contentView.setText(Html.fromHtml(EMTextUtil.getShowTitleHtmlString(topicalEntry.getContent())));

        // Post time is stored in seconds and is multiplied by 1000 to get the milliseconds the
        // formatter takes.
        common_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", topicalEntry.getPost_time() * 1000L));
        // Entries flagged isHome show the delete button in place of the favourite button; the two
        // are never visible together.
        if (topicalEntry.isHome()) {
            delBtn.setVisibility(View.VISIBLE);
            btn_zan_bg.setVisibility(View.GONE);
        } else {
            delBtn.setVisibility(View.GONE);
            btn_zan_bg.setVisibility(View.VISIBLE);
        }
        if (IsSameId(topicalEntry)) {
            guangzhu.setVisibility(View.GONE);
        } else {
            guangzhu.setImageResource(R.drawable.icon_show_more);
            guangzhu.setVisibility(View.VISIBLE);
        }

        vistNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // vistNum gets its tag further down only when its row is shown, so the null check
                // covers a holder that never received one.
                TopicalEntry entry = (TopicalEntry) v.getTag();
                if (entry == null) {
                    return;
                }
                _item_back.onLbtClick(2, new IButtonClickData(null, entry));
            }
        });


        // This listener and the share, praise, favourite and delete listeners get the entry
        // through the inherited getEntry helper. Their codes are 4, 5, 3, 6 and 7.
        commendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TopicalEntry entry = getEntry(v);
                if (entry == null) {
                    return;
                }
                _item_back.onLbtClick(4, new IButtonClickData(null, entry));


            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TopicalEntry entry = getEntry(v);
                if (entry == null) {
                    return;
                }

                _item_back.onLbtClick(5, new IButtonClickData(null, entry));

            }
        });
        praiseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TopicalEntry entry = getEntry(v);
                if (entry == null) {
                    return;
                }
                // The praise counter is looked up beside the clicked view in the same parent and
                // passed with the entry, so the callback can update this card's count.
                View par = (View) v.getParent();
                TextView userZanNumberTex = (TextView) par.findViewById(R.id.comnity_item_praise_animal);
                _item_back.onLbtClick(3, new IButtonClickData(userZanNumberTex, entry));
            }
        });
        btn_zan_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TopicalEntry entry = getEntry(v);
                // The favourite layout's first child is taken as its icon and passed with code 6;
                // the cast assumes that child is an ImageView.
                ImageView img = null;
                if (v != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) v;
                    img = (ImageView) relativeLayout.getChildAt(0);
                }
                if (entry == null) {
                    return;
                }
                _item_back.onLbtClick(6, new IButtonClickData(img, entry));
            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicalEntry entry = getEntry(v);
                if (entry == null) {
                    return;
                }
                _item_back.onLbtClick(7, new IButtonClickData(null, entry));
            }
        });
        guangzhu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click animation plays even when no entry is tagged; only a tagged click
                // reaches the callback, with code 1 and the clicked view.
                Animation anLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.image_click);
                v.startAnimation(anLoadAnimation);
                TopicalEntry entry = (TopicalEntry) v.getTag();
                if (entry == null) {
                    return;
                }
                _item_back.onLbtClick(1, new IButtonClickData(v, entry));

            }
        });
        communtiy_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicalEntry entry = (TopicalEntry) v.getTag();
                _item_back.onLbtClick(0, new IButtonClickData(null, entry));
            }
        });
        // These are the tags the listeners above read. They are reset on every bind so that
        // recycled views point at the current entry.
        communtiy_item.setTag(topicalEntry);
        contentView.setTag(topicalEntry);
        botomViw.setTag(topicalEntry);
        guangzhu.setTag(topicalEntry);
        commen_number.setTag(topicalEntry);

        // An attitude of 1 marks the entry as already praised; any other value shows it as not
        // praised.
        boolean praise = topicalEntry.getAttitude() == 1 ? true : false;//是否已点赞
        _comnityHelper.setPrsiseStatus(userZanImage, praise, false);
        // This is the same first-child icon that the favourite listener passes to the callback.
        ImageView collIcon = (ImageView) btn_zan_bg.getChildAt(0);
        _comnityHelper.setFavStatus(collIcon, topicalEntry.isFavl(), false);
        List<Attachment> grayGraph = topicalEntry.getAttachmentInfos();


        // The image area is cleared before any rebuild because a recycled holder keeps children
        // from an earlier card.
        if (grayGraph != null && !grayGraph.isEmpty()) {
            imageLayout.removeAllViews();
            imageLayout.setVisibility(View.VISIBLE);
            if (grayGraph == null || grayGraph.isEmpty()) {
            } else {
                // 所有附件地址以逗号拼接
                String s = "";
                // Separators go only between URLs, so n attachments give n-1 commas and none at
                // the end.
                for (int i = 0; i < grayGraph.size(); i++) {
                    s += grayGraph.get(i).getUrl();
                    if (i < grayGraph.size() - 1) {
                        s += ",";
                    }
                }

                // Type 1 entries get an image layout built from every attachment plus the joined
                // string; any other type builds a video container from the first attachment only.
                if (topicalEntry.getType() == 1) {
                    _comnityHelper.setMulitpImage(imageLayout, grayGraph, s);
                } else {
                    _comnityHelper.createVideoContainer(imageLayout, grayGraph.get(0));
                }
            }
        } else {
            imageLayout.removeAllViews();
            imageLayout.setVisibility(View.GONE);
        }


        List<ReplyEntry> replyList = topicalEntry.getReplyList();
        // The shown or hidden block is the reply container's grandparent, so the whole reply
        // section appears or disappears together.
        if (replyList != null && !replyList.isEmpty()) {
            if (commen_container.getChildCount() > 0) {
                commen_container.removeAllViews();
            }
            ((View) commen_container.getParent().getParent()).setVisibility(View.VISIBLE);
            // At most three replies are previewed. For example, 5 replies add three rows, and the
            // link still reads 查看全部(5).
            int lasterCount = Math.min(replyList.size(), 3);
            for (int i = 0; i < lasterCount; i++) {
                ReplyEntry replyCommentListEntryEntry = replyList.get(i);
                commen_container.addView(createSubReplay(replyCommentListEntryEntry.getAuthor_nickname(), replyCommentListEntryEntry.getContent()));
            }
            commen_number.setText("查看全部(" + replyList.size() + ")");
            // This listener is attached only when replies exist; it reads the tag set above and
            // reports code 8 with the clicked view.
            commen_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicalEntry entry = (TopicalEntry) v.getTag();
                    if (entry == null) {
                        return;
                    }
                    _item_back.onLbtClick(8, new IButtonClickData(v, entry));

                }
            });
        } else {
            commen_container.removeAllViews();
            ((View) commen_container.getParent().getParent()).setVisibility(View.GONE);
        }


        // The praise row shows the number of praising users followed by 赞, plus their avatars. It
        // is hidden when the list is null or empty.
        List userHeadArray = topicalEntry.getPraiseBeanList();
        if (userHeadArray != null && !userHeadArray.isEmpty()) {
            ((View) vistNum.getParent()).setVisibility(View.VISIBLE);
            vistNum.setTag(topicalEntry);
            vistNum.setText(userHeadArray.size() + "赞");
            _comnityHelper.initUserGroupLayout(userGrouplay, userHeadArray);
        } else {
            ((View) vistNum.getParent()).setVisibility(View.GONE);
        }
        // Tags are rebuilt on every bind, whatever getTags() returns.
        _comnityHelper.initTabGroupLayout(tagLayout, topicalEntry.getTags());
    }

    /**
     * Holder for both row types; the header view gets no extra setup.
     */
    class MyBaseRecyclerViewHolder extends BaseRecyclerViewHolder {
        public MyBaseRecyclerViewHolder(View view, int viewType) {
            super(view, viewType);
            if (view == mHeaderView) {
                return;
            }
        }
    }


}
