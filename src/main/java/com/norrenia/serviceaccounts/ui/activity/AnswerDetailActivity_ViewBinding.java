/*
 * Binds AnswerDetailActivity's @BindView fields to views from its layout and routes clicks on four
 * of them to onViewClicked. The constructor looks up every view once, failing through
 * ButterKnife's required-view helpers if an id is absent or has the wrong type, and keeps the four
 * clickable views so that unbind can detach their listeners. unbind clears every field and
 * listener and may run only once per binding.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.view.TitleBar;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  /**
   * The four clickable views are held here only so that unbind can remove their listeners; each is
   * set from a single id in the constructor.
   */
  private View view2131296371;

  private View view2131297081;

  private View view2131296776;

  private View view2131297113;

  @UiThread
  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Binding against the window's decor view lets lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description when the id is missing or the
    // view has the wrong type, so a layout change surfaces at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onViewClicked'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    view2131296776 = view;
    // A debouncing listener drops rapid repeat clicks, and it passes the clicked view through so
    // that onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_dianzan, "field 'textDianzan' and method 'onViewClicked'");
    target.textDianzan = Utils.castView(view, R.id.text_dianzan, "field 'textDianzan'", TextView.class);
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textRootContent = Utils.findRequiredViewAsType(source, R.id.text_root_content, "field 'textRootContent'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'textReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onViewClicked'");
    target.imageMore = Utils.castView(view, R.id.image_more, "field 'imageMore'", ImageView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.pageContent = Utils.findRequiredViewAsType(source, R.id.page_content, "field 'pageContent'", ViewPager.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pop_commend_list_layout_publish, "field 'textPublish' and method 'onViewClicked'");
    target.textPublish = Utils.castView(view, R.id.pop_commend_list_layout_publish, "field 'textPublish'", TextView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commendBottomLayout = Utils.findRequiredViewAsType(source, R.id.commend_bottom_layout, "field 'commendBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // A second unbind call throws instead of silently clearing twice; the target is nulled first
    // so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.imageAvatar = null;
    target.textName = null;
    target.textTag = null;
    target.textDianzan = null;
    target.textRootContent = null;
    target.textContent = null;
    target.textTime = null;
    target.textReply = null;
    target.imageMore = null;
    target.tabLayout = null;
    target.pageContent = null;
    target.editComment = null;
    target.textPublish = null;
    target.commendBottomLayout = null;

    // Removing the listeners releases the anonymous classes, which capture the activity as target.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
  }
}
