/*
 * Wires an OfficerReplyViewHolder to its item view. The constructor looks up each annotated view
 * by id, casts it into the holder's field, and attaches debouncing click listeners to the four
 * clickable views. Lookups use the required variants, so a layout without one of these ids fails
 * at bind time, naming the quoted field. unbind undoes this by nulling the holder's fields and
 * removing the listeners, and may run only once.
 */
package com.norrenia.serviceaccounts.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.serviceaccounts.R;

public class OfficerReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, where a null value marks the binding as already released.
   */
  private OfficerReplyViewHolder target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the holder's
   * fields are nulled.
   */
  private View viewImageAvatar;

  private View viewTextDianzan;

  private View viewTextReply;

  private View viewImageMore;

  @UiThread
  public OfficerReplyViewHolder_ViewBinding(OfficerReplyViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_avatar, "field 'imageAvatar' and method 'onViewClicked'");
    target.imageAvatar = Utils.castView(view, R.id.image_avatar, "field 'imageAvatar'", CircleImageView.class);
    viewImageAvatar = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view, and onViewClicked picks its action from that
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler need only a typed lookup and are not kept separately.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textTag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'textTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_dianzan, "field 'textDianzan' and method 'onViewClicked'");
    target.textDianzan = Utils.castView(view, R.id.text_dianzan, "field 'textDianzan'", TextView.class);
    viewTextDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textRootContent = Utils.findRequiredViewAsType(source, R.id.text_root_content, "field 'textRootContent'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_reply, "field 'textReply' and method 'onViewClicked'");
    target.textReply = Utils.castView(view, R.id.text_reply, "field 'textReply'", TextView.class);
    viewTextReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_more, "field 'imageMore' and method 'onViewClicked'");
    target.imageMore = Utils.castView(view, R.id.image_more, "field 'imageMore'", ImageView.class);
    viewImageMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OfficerReplyViewHolder target = this.target;
    // A second call throws here rather than touching a holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textName = null;
    target.textTag = null;
    target.textDianzan = null;
    target.textRootContent = null;
    target.textContent = null;
    target.textTime = null;
    target.textReply = null;
    target.imageMore = null;

    // Removing the listeners also drops the anonymous classes' references to the holder.
    viewImageAvatar.setOnClickListener(null);
    viewImageAvatar = null;
    viewTextDianzan.setOnClickListener(null);
    viewTextDianzan = null;
    viewTextReply.setOnClickListener(null);
    viewTextReply = null;
    viewImageMore.setOnClickListener(null);
    viewImageMore = null;
  }
}
