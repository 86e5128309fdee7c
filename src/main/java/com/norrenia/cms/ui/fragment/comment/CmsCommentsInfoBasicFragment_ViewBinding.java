/*
 * Binds seventeen views of a comment-detail layout into fields of CmsCommentsInfoBasicFragment,
 * and later clears them. The constructor looks up each view by id under the given root view and
 * casts it to the field's type. unbind sets the same fields back to null so the fragment stops
 * holding the views. unbind may run only once after construction, because a second call finds
 * target already null and throws.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.CircleImageView;
import com.google.android.material.tabs.TabLayout;

public class CmsCommentsInfoBasicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value here means the bindings were
   * already cleared.
   */
  private CmsCommentsInfoBasicFragment target;

  /**
   * source is the root view the fragment's layout was inflated into. Every id below must exist
   * under it with a compatible type, otherwise the lookup throws and later fields are left unset.
   */
  public CmsCommentsInfoBasicFragment_ViewBinding(CmsCommentsInfoBasicFragment target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception that is thrown when the id is missing or
    // the view has another type.
    target.itemCommendLayoutIcon = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_icon, "field 'itemCommendLayoutIcon'", CircleImageView.class);
    target.itemCommendLayoutTitle = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_title, "field 'itemCommendLayoutTitle'", TextView.class);
    target.itemCommendLayoutPraise = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_praise, "field 'itemCommendLayoutPraise'", TextView.class);
    target.itemCommendLayoutPraiseImg = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_praise_img, "field 'itemCommendLayoutPraiseImg'", ImageView.class);
    target.itemCommendLayoutPraiseLl = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_praise_ll, "field 'itemCommendLayoutPraiseLl'", LinearLayout.class);
    target.itemCommendLayoutContent = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_content, "field 'itemCommendLayoutContent'", TextView.class);
    target.itemCommendLayoutTime = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_time, "field 'itemCommendLayoutTime'", TextView.class);
    target.itemCommendLayoutReply = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_reply, "field 'itemCommendLayoutReply'", TextView.class);
    target.itemCommendLayoutMore = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_more, "field 'itemCommendLayoutMore'", RelativeLayout.class);
    target.itemCommendLayoutContentLl = Utils.findRequiredViewAsType(source, R.id.item_commend_layout_content_ll, "field 'itemCommendLayoutContentLl'", LinearLayout.class);
    // The tab strip and the pager are bound as separate fields; nothing in this class links them
    // to each other.
    target.commentsInfoTablayout = Utils.findRequiredViewAsType(source, R.id.comments_info_tablayout, "field 'commentsInfoTablayout'", TabLayout.class);
    target.commentsInfoViewpager = Utils.findRequiredViewAsType(source, R.id.comments_info_viewpager, "field 'commentsInfoViewpager'", ViewPager.class);
    // The input row is bound as four pieces: the edit field, the publish button, its container,
    // and a separate empty-state container.
    target.commentsInfoInput = Utils.findRequiredViewAsType(source, R.id.comments_info_input, "field 'commentsInfoInput'", EditText.class);
    target.commentsInfoPublish = Utils.findRequiredViewAsType(source, R.id.comments_info_publish, "field 'commentsInfoPublish'", TextView.class);
    target.commentsInfoInputLl = Utils.findRequiredViewAsType(source, R.id.comments_info_input_ll, "field 'commentsInfoInputLl'", LinearLayout.class);
    target.commentsInfoInputEmptyLl = Utils.findRequiredViewAsType(source, R.id.comments_info_input_empty_ll, "field 'commentsInfoInputEmptyLl'", LinearLayout.class);
    target.commendShenheImg = Utils.findRequiredViewAsType(source, R.id.commend_shenhe_img, "field 'commendShenheImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied into a local before the field is cleared, so the nulling below still
    // reaches the same fragment.
    CmsCommentsInfoBasicFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear nothing and hide the misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's list one for one. A field bound there but not cleared
    // here would keep its view reachable after unbind.
    target.itemCommendLayoutIcon = null;
    target.itemCommendLayoutTitle = null;
    target.itemCommendLayoutPraise = null;
    target.itemCommendLayoutPraiseImg = null;
    target.itemCommendLayoutPraiseLl = null;
    target.itemCommendLayoutContent = null;
    target.itemCommendLayoutTime = null;
    target.itemCommendLayoutReply = null;
    target.itemCommendLayoutMore = null;
    target.itemCommendLayoutContentLl = null;
    target.commentsInfoTablayout = null;
    target.commentsInfoViewpager = null;
    target.commentsInfoInput = null;
    target.commentsInfoPublish = null;
    target.commentsInfoInputLl = null;
    target.commentsInfoInputEmptyLl = null;
    target.commendShenheImg = null;
  }
}
