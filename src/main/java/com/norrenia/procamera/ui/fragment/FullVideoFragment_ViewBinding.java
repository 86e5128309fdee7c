/*
 * Binds twenty-two views of the full-screen video page into the fields of a FullVideoFragment and
 * releases them on unbind. These run from the player to the like, favourite, comment and share
 * controls. The constructor resolves each id in source and casts it to the declared type. unbind
 * clears the same fields and may be called only once.
 */
package com.norrenia.procamera.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.core.widget.CircleButton;
import com.norrenia.core.widget.fullVideo.FullIjkVideoPlayer;
import com.norrenia.procamera.R;

public class FullVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state marks the binding as already cleared.
   */
  private FullVideoFragment target;

  /**
   * Each lookup is required, so a missing id or a mismatched type throws with the field's name in
   * the message.
   */
  public FullVideoFragment_ViewBinding(FullVideoFragment target, View source) {
    this.target = target;

    // This field is filled from the video_view id, not from an id matching its name, so renaming
    // that id in the layout breaks this lookup.
    target.fullIjkVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'fullIjkVideoPlayer'", FullIjkVideoPlayer.class);
    target.actBackBtn = Utils.findRequiredViewAsType(source, R.id.act_back_btn, "field 'actBackBtn'", ImageView.class);
    target.actBtnMoreDialog = Utils.findRequiredViewAsType(source, R.id.act_btn_more_dialog, "field 'actBtnMoreDialog'", ImageView.class);
    target.actPlayBtn = Utils.findRequiredViewAsType(source, R.id.act_play_btn, "field 'actPlayBtn'", RelativeLayout.class);
    target.actUserImage = Utils.findRequiredViewAsType(source, R.id.act_user_image, "field 'actUserImage'", CircleButton.class);
    target.actUserAttion = Utils.findRequiredViewAsType(source, R.id.act_user_attion, "field 'actUserAttion'", TextView.class);
    target.actUserName = Utils.findRequiredViewAsType(source, R.id.act_user_name, "field 'actUserName'", TextView.class);
    target.actUserImageLl = Utils.findRequiredViewAsType(source, R.id.act_user_image_ll, "field 'actUserImageLl'", LinearLayout.class);
    target.actDesTxt = Utils.findRequiredViewAsType(source, R.id.act_des_txt, "field 'actDesTxt'", TextView.class);
    target.txtLocalTxt = Utils.findRequiredViewAsType(source, R.id.txt_local_txt, "field 'txtLocalTxt'", TextView.class);
    // The like and favourite counts are bound as CheckBox, so the views under these ids must be
    // CheckBox instances or subclasses.
    target.actPraiseNumberTx = Utils.findRequiredViewAsType(source, R.id.act_praise_number_tx, "field 'actPraiseNumberTx'", CheckBox.class);
    target.actAnimalBtn = Utils.findRequiredViewAsType(source, R.id.act_animal_btn, "field 'actAnimalBtn'", ImageView.class);
    target.actPraiseBtn = Utils.findRequiredViewAsType(source, R.id.act_praise_btn, "field 'actPraiseBtn'", RelativeLayout.class);
    target.actFavNumTxt = Utils.findRequiredViewAsType(source, R.id.act_fav_num_txt, "field 'actFavNumTxt'", CheckBox.class);
    target.actItemFav = Utils.findRequiredViewAsType(source, R.id.act_item_fav, "field 'actItemFav'", RelativeLayout.class);
    target.actCommendNumTxt = Utils.findRequiredViewAsType(source, R.id.act_commend_num_txt, "field 'actCommendNumTxt'", TextView.class);
    target.actShareNumTxt = Utils.findRequiredViewAsType(source, R.id.act_share_num_txt, "field 'actShareNumTxt'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.actActiveName = Utils.findRequiredViewAsType(source, R.id.act_active_name, "field 'actActiveName'", TextView.class);
    target.actFlagName = Utils.findRequiredViewAsType(source, R.id.act_flag_name, "field 'actFlagName'", TextView.class);
    target.actActiveTime = Utils.findRequiredViewAsType(source, R.id.act_active_time, "field 'actActiveTime'", TextView.class);
    target.actFlagTime = Utils.findRequiredViewAsType(source, R.id.act_flag_time, "field 'actFlagTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing this.target, so the field resets below still reach
    // the fragment.
    FullVideoFragment target = this.target;
    // A repeat unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped, including the player, so the fragment no longer keeps the
    // view hierarchy reachable. Code using these fields after unbind sees null.
    target.fullIjkVideoPlayer = null;
    target.actBackBtn = null;
    target.actBtnMoreDialog = null;
    target.actPlayBtn = null;
    target.actUserImage = null;
    target.actUserAttion = null;
    target.actUserName = null;
    target.actUserImageLl = null;
    target.actDesTxt = null;
    target.txtLocalTxt = null;
    target.actPraiseNumberTx = null;
    target.actAnimalBtn = null;
    target.actPraiseBtn = null;
    target.actFavNumTxt = null;
    target.actItemFav = null;
    target.actCommendNumTxt = null;
    target.actShareNumTxt = null;
    target.rootView = null;
    target.actActiveName = null;
    target.actFlagName = null;
    target.actActiveTime = null;
    target.actFlagTime = null;
  }
}
