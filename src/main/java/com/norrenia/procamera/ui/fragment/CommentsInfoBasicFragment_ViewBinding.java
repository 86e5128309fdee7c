/*
 * Wires the views of an inflated comment detail layout into the fields of a
 * CommentsInfoBasicFragment, and later releases them. The constructor looks up seventeen views in
 * source by resource id, casts each to its declared type and stores it straight into the target's
 * package-visible fields. unbind nulls the same fields so the fragment no longer holds the view
 * tree. The constructor runs once after inflation, and unbind may follow at most once.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.procamera.R;
import com.google.android.material.tabs.TabLayout;

public class CommentsInfoBasicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private CommentsInfoBasicFragment target;

  /**
   * Each lookup is required. If source lacks the id, or the view has another type, Butter Knife's
   * Utils throws, and the quoted field name in the description argument appears in that error. A
   * layout edit that removes a view therefore fails here rather than later as a null field.
   */
  public CommentsInfoBasicFragment_ViewBinding(CommentsInfoBasicFragment target, View source) {
    this.target = target;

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
    // Later lookups use the same source view, so all seventeen ids must live in one inflated
    // hierarchy.
    target.commentsInfoTablayout = Utils.findRequiredViewAsType(source, R.id.comments_info_tablayout, "field 'commentsInfoTablayout'", TabLayout.class);
    target.commentsInfoViewpager = Utils.findRequiredViewAsType(source, R.id.comments_info_viewpager, "field 'commentsInfoViewpager'", ViewPager.class);
    target.commentsInfoInput = Utils.findRequiredViewAsType(source, R.id.comments_info_input, "field 'commentsInfoInput'", EditText.class);
    target.commentsInfoPublish = Utils.findRequiredViewAsType(source, R.id.comments_info_publish, "field 'commentsInfoPublish'", TextView.class);
    target.commentsInfoInputLl = Utils.findRequiredViewAsType(source, R.id.comments_info_input_ll, "field 'commentsInfoInputLl'", LinearLayout.class);
    target.commentsInfoInputEmptyLl = Utils.findRequiredViewAsType(source, R.id.comments_info_input_empty_ll, "field 'commentsInfoInputEmptyLl'", LinearLayout.class);
    target.commendShenheImg = Utils.findRequiredViewAsType(source, R.id.commend_shenhe_img, "field 'commendShenheImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentsInfoBasicFragment target = this.target;
    // Guards against a double unbind: after the first call target is null, and a second call fails
    // fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself drops its reference; the local copy still
    // lets the field resets below reach the fragment.
    this.target = null;

    // Nulling each field lets the detached views be garbage collected while the fragment instance
    // lives on. Any code touching these fields after unbind sees null.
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
