/*
 * Connects GoReportActivity's view fields to the views with matching ids and later clears them.
 * Without an explicit root, binding searches the activity's decor view. unbind drops the
 * references to the activity and its views and may run only once.
 */
package com.norrenia.report.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.report.R;

public class GoReportActivity_ViewBinding implements Unbinder {
  private GoReportActivity target;

  public GoReportActivity_ViewBinding(GoReportActivity target) {
    // The decor view is the search root, so the layout must already be set for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  public GoReportActivity_ViewBinding(GoReportActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in this string, when the id is
    // missing or the view has another type.
    target.closeActImg = Utils.findRequiredViewAsType(source, R.id.close_act_img, "field 'closeActImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.topCenterView = Utils.findRequiredViewAsType(source, R.id.top_center_view, "field 'topCenterView'", LinearLayout.class);
    target.topRightTextView = Utils.findRequiredViewAsType(source, R.id.top_right_text_view, "field 'topRightTextView'", TextView.class);
    target.reportReasonRecycle = Utils.findRequiredViewAsType(source, R.id.report_reason_recycle, "field 'reportReasonRecycle'", RecyclerView.class);
    target.editOtherText = Utils.findRequiredViewAsType(source, R.id.edit_other_text, "field 'editOtherText'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnReport = Utils.findRequiredViewAsType(source, R.id.btn_report, "field 'btnReport'", Button.class);
  }

  @Override
  public void unbind() {
    GoReportActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeActImg = null;
    target.titleText = null;
    target.topCenterView = null;
    target.topRightTextView = null;
    target.reportReasonRecycle = null;
    target.editOtherText = null;
    target.editPhone = null;
    target.btnReport = null;
  }
}
