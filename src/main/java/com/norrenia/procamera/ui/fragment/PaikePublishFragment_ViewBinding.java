/*
 * Connects the publish fragment to its layout. The constructor finds seventeen views by id,
 * covering the image preview, title editing, rules, topic and activity label groups, location
 * text, input list, upload button and location check box, and stores each in a field of the
 * fragment. unbind drops the fragment reference and nulls every one of those fields, so the
 * fragment cannot reach stale views afterwards. The constructor must run before the fragment
 * touches any of these fields, and unbind must run at most once per binding.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.ShapedImageView;
import com.norrenia.procamera.R;
import com.norrenia.procamera.widget.LabelsView;

public class PaikePublishFragment_ViewBinding implements Unbinder {
    private PaikePublishFragment target;

    /**
     * Each lookup throws, naming its field, if the view is absent from the layout or is not the
     * expected type. A single missing id therefore stops the whole binding.
     */
    public PaikePublishFragment_ViewBinding(PaikePublishFragment target, View source) {
        this.target = target;

        target.backFinish = Utils.findRequiredViewAsType(source, R.id.back_finish, "field 'backFinish'", ImageView.class);
        // The preview is typed as the core library's ShapedImageView, so the layout must declare
        // that class and not a plain ImageView.
        target.paikePublishImg = Utils.findRequiredViewAsType(source, R.id.paike_publish_img, "field 'paikePublishImg'", ShapedImageView.class);
        target.paikePublishDelete = Utils.findRequiredViewAsType(source, R.id.paike_publish_delete, "field 'paikePublishDelete'", ImageView.class);
        target.editPubTitle = Utils.findRequiredViewAsType(source, R.id.edit_pub_title, "field 'editPubTitle'", EditText.class);
        target.paikePublishRuleContent = Utils.findRequiredViewAsType(source, R.id.paike_publish_rule_content, "field 'paikePublishRuleContent'", TextView.class);
        target.paikePublishRuleLl = Utils.findRequiredViewAsType(source, R.id.paike_publish_rule_ll, "field 'paikePublishRuleLl'", LinearLayout.class);
        target.recyclerTopticalsLl = Utils.findRequiredViewAsType(source, R.id.recycler_topticals_ll, "field 'recyclerTopticalsLl'", LinearLayout.class);
        target.txtLocalTitle = Utils.findRequiredViewAsType(source, R.id.txt_local_title, "field 'txtLocalTitle'", TextView.class);
        target.txtLocalContent = Utils.findRequiredViewAsType(source, R.id.txt_local_content, "field 'txtLocalContent'", TextView.class);
        target.paikePublishInputTitle = Utils.findRequiredViewAsType(source, R.id.paike_publish_input_title, "field 'paikePublishInputTitle'", TextView.class);
        target.paikePublishInputRecycle = Utils.findRequiredViewAsType(source, R.id.paike_publish_input_recycle, "field 'paikePublishInputRecycle'", RecyclerView.class);
        target.fileUpBtn = Utils.findRequiredViewAsType(source, R.id.file_up_btn, "field 'fileUpBtn'", Button.class);
        // Both label groups must be this app's LabelsView for the typed lookup to succeed.
        target.recyclerTopticalsLabels = Utils.findRequiredViewAsType(source, R.id.recycler_topticals_labels, "field 'recyclerTopticalsLabels'", LabelsView.class);
        target.paikePublishCheckCover = Utils.findRequiredViewAsType(source, R.id.paike_publish_check_cover, "field 'paikePublishCheckCover'", TextView.class);
        target.recyclerActFlagLabels = Utils.findRequiredViewAsType(source, R.id.recycler_act_flag_labels, "field 'recyclerActFlagLabels'", LabelsView.class);
        target.recyclerActFlagLl = Utils.findRequiredViewAsType(source, R.id.recycler_act_flag_ll, "field 'recyclerActFlagLl'", LinearLayout.class);
        // The location toggle is bound as a CheckBox, so the layout must use a CheckBox or one of
        // its subclasses for this id.
        target.openLocationBtn = Utils.findRequiredViewAsType(source, R.id.open_location_btn, "field 'openLocationBtn'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PaikePublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind fail with an exception rather than
        // null the fields twice.
        this.target = null;

        target.backFinish = null;
        target.paikePublishImg = null;
        target.paikePublishDelete = null;
        target.editPubTitle = null;
        target.paikePublishRuleContent = null;
        target.paikePublishRuleLl = null;
        target.recyclerTopticalsLl = null;
        target.txtLocalTitle = null;
        target.txtLocalContent = null;
        target.paikePublishInputTitle = null;
        target.paikePublishInputRecycle = null;
        target.fileUpBtn = null;
        target.recyclerTopticalsLabels = null;
        target.paikePublishCheckCover = null;
        target.recyclerActFlagLabels = null;
        target.recyclerActFlagLl = null;
        // After this last field is cleared, the fragment's view fields are all null until a new
        // binding is created.
        target.openLocationBtn = null;
    }
}
