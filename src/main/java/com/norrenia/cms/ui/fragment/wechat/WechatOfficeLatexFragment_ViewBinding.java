/*
 * Binds the fragment's icon, name and grid fields to views looked up by id under the given root,
 * and sets them back to null on unbind.
 */
package com.norrenia.cms.ui.fragment.wechat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;

public class WechatOfficeLatexFragment_ViewBinding implements Unbinder {
  private WechatOfficeLatexFragment target;

  public WechatOfficeLatexFragment_ViewBinding(WechatOfficeLatexFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type; the quoted string
    // names the field in that error.
    target.wechatLatexIcon = Utils.findRequiredViewAsType(source, R.id.wechat_latex_icon, "field 'wechatLatexIcon'", ImageView.class);
    target.wechatLatexName = Utils.findRequiredViewAsType(source, R.id.wechat_latex_name, "field 'wechatLatexName'", TextView.class);
    target.wechatLatexRecycler = Utils.findRequiredViewAsType(source, R.id.wechat_latex_recycler, "field 'wechatLatexRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WechatOfficeLatexFragment target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment keeps no references to these views after unbinding.
    target.wechatLatexIcon = null;
    target.wechatLatexName = null;
    target.wechatLatexRecycler = null;
  }
}
