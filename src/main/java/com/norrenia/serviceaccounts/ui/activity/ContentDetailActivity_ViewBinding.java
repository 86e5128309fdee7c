/*
 * Binds the views of a ContentDetailActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's onClick. The constructor finds each view by id under a root view,
 * and it throws if a view is missing or has the wrong type. It keeps the six clickable views in
 * its own fields so that unbind can detach their listeners. unbind clears every field and
 * listener, and it may run only once: a second call throws because target has already been
 * cleared.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.view.GridGroup;
import com.norrenia.serviceaccounts.view.TitleBar;
import com.norrenia.serviceaccounts.view.TwoLabelView;

import per.wsj.library.AndRatingBar;

public class ContentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which marks the bindings as cleared and
   * makes any later unbind call fail.
   */
  private ContentDetailActivity target;

  /**
   * This field and the five View fields below keep the clickable views so that unbind can remove
   * their listeners after the activity's own fields are cleared.
   */
  private View authorIconView;

  private View followView;

  private View dianZanView;

  private View collectView;

  private View shareView;

  private View bottomInputView;

  public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so one reference can be
    // cast into the activity field, kept for unbind and given a listener.
    View view;
    target.logContainer = Utils.findRequiredViewAsType(source, R.id.log_container, "field 'logContainer'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", AndRatingBar.class);
    target.recyclerLogContent = Utils.findRequiredViewAsType(source, R.id.recycler_log_content, "field 'recyclerLogContent'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.author_icon, "field 'mAuthorIcon' and method 'onClick'");
    target.mAuthorIcon = Utils.castView(view, R.id.author_icon, "field 'mAuthorIcon'", CircleImageView.class);
    authorIconView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps on any debounced view until the
    // main thread re-enables clicks, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same target.onClick with the tapped view, so onClick has to
        // tell them apart by the view's id.
        target.onClick(clicked);
      }
    });
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'mImageContainer'", GridGroup.class);
    target.mOfficeReplyButton = Utils.findRequiredViewAsType(source, R.id.office_reply_button, "field 'mOfficeReplyButton'", TextView.class);
    target.mOfficerReplyContainer = Utils.findRequiredViewAsType(source, R.id.office_reply_container, "field 'mOfficerReplyContainer'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.dianzan, "field 'mDianZan' and method 'onClick'");
    target.mDianZan = Utils.castView(view, R.id.dianzan, "field 'mDianZan'", ImageView.class);
    dianZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = Utils.castView(view, R.id.image_collect, "field 'mCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The bottom input layout is a LinearLayout, and the whole layout, not a child view, receives
    // the click.
    view = Utils.findRequiredView(source, R.id.cvideo_bottom_commend, "field 'mBottomInputLayout' and method 'onClick'");
    target.mBottomInputLayout = Utils.castView(view, R.id.cvideo_bottom_commend, "field 'mBottomInputLayout'", LinearLayout.class);
    bottomInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The views from here to the end get no listener, so unbind only nulls their fields.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.hotNewLabelView = Utils.findRequiredViewAsType(source, R.id.two_label_view, "field 'hotNewLabelView'", TwoLabelView.class);
    target.pagerContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pagerContent'", ViewPager.class);
    target.textCertification = Utils.findRequiredViewAsType(source, R.id.text_certification, "field 'textCertification'", TextView.class);
    target.textAudit = Utils.findRequiredViewAsType(source, R.id.text_audit, "field 'textAudit'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind fails at the check above instead
    // of running again.
    this.target = null;

    // Nulls every field this binding set, so the activity no longer references views after unbind.
    target.logContainer = null;
    target.ratingBar = null;
    target.recyclerLogContent = null;
    target.mTitle = null;
    target.mAuthorIcon = null;
    target.mAuthorName = null;
    target.mPublishTime = null;
    target.mFollow = null;
    target.mContent = null;
    target.mImageContainer = null;
    target.mOfficeReplyButton = null;
    target.mOfficerReplyContainer = null;
    target.mTitleBar = null;
    target.mDianZan = null;
    target.mCollect = null;
    target.mShare = null;
    target.mBottomInputLayout = null;
    target.tabLayout = null;
    target.hotNewLabelView = null;
    target.pagerContent = null;
    target.textCertification = null;
    target.textAudit = null;

    // The anonymous listeners capture target, so removing them from the kept views stops those
    // views from referencing the activity.
    authorIconView.setOnClickListener(null);
    authorIconView = null;
    followView.setOnClickListener(null);
    followView = null;
    dianZanView.setOnClickListener(null);
    dianZanView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    bottomInputView.setOnClickListener(null);
    bottomInputView = null;
  }
}
