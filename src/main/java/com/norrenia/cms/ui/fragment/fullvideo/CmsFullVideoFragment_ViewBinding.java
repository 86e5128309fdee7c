/*
 * Looks up each view the full-screen video fragment needs from a root view and stores it in the
 * fragment's fields, then clears those same fields on unbind. The constructor fills every field,
 * and unbind may run only once: the first call nulls the stored target, so a second call throws.
 */
package com.norrenia.cms.ui.fragment.fullvideo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.core.widget.fullVideo.FullIjkVideoPlayer;

public class CmsFullVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so null here means the bindings are
   * already cleared.
   */
  private CmsFullVideoFragment target;

  public CmsFullVideoFragment_ViewBinding(CmsFullVideoFragment target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view is not of the given class, and the quoted field description appears in that error
    // message.
    target.fullIjkVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'fullIjkVideoPlayer'", FullIjkVideoPlayer.class);
    target.actBackBtn = Utils.findRequiredViewAsType(source, R.id.act_back_btn, "field 'actBackBtn'", ImageView.class);
    target.actBtnMoreDialog = Utils.findRequiredViewAsType(source, R.id.act_btn_more_dialog, "field 'actBtnMoreDialog'", ImageView.class);
    target.actPlayBtn = Utils.findRequiredViewAsType(source, R.id.act_play_btn, "field 'actPlayBtn'", RelativeLayout.class);
    target.actUserImage = Utils.findRequiredViewAsType(source, R.id.act_user_image, "field 'actUserImage'", CircleButton.class);
    target.actUserAttion = Utils.findRequiredViewAsType(source, R.id.act_user_attion, "field 'actUserAttion'", TextView.class);
    target.actUserName = Utils.findRequiredViewAsType(source, R.id.act_user_name, "field 'actUserName'", TextView.class);
    target.actUserImageLl = Utils.findRequiredViewAsType(source, R.id.act_user_image_ll, "field 'actUserImageLl'", LinearLayout.class);
    target.actDesTxt = Utils.findRequiredViewAsType(source, R.id.act_des_txt, "field 'actDesTxt'", TextView.class);
    target.actPraiseNumberTx = Utils.findRequiredViewAsType(source, R.id.act_praise_number_tx, "field 'actPraiseNumberTx'", CheckBox.class);
    target.actAnimalBtn = Utils.findRequiredViewAsType(source, R.id.act_animal_btn, "field 'actAnimalBtn'", ImageView.class);
    target.actPraiseBtn = Utils.findRequiredViewAsType(source, R.id.act_praise_btn, "field 'actPraiseBtn'", RelativeLayout.class);
    target.actFavNumTxt = Utils.findRequiredViewAsType(source, R.id.act_fav_num_txt, "field 'actFavNumTxt'", CheckBox.class);
    target.actItemFav = Utils.findRequiredViewAsType(source, R.id.act_item_fav, "field 'actItemFav'", RelativeLayout.class);
    target.actCommendNumTxt = Utils.findRequiredViewAsType(source, R.id.act_commend_num_txt, "field 'actCommendNumTxt'", TextView.class);
    target.actShareNumTxt = Utils.findRequiredViewAsType(source, R.id.act_share_num_txt, "field 'actShareNumTxt'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the fragment's fields below can still be
    // cleared through it.
    CmsFullVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field bound in the constructor is reset here, so the fragment keeps no reference
    // to the released view tree.
    target.fullIjkVideoPlayer = null;
    target.actBackBtn = null;
    target.actBtnMoreDialog = null;
    target.actPlayBtn = null;
    target.actUserImage = null;
    target.actUserAttion = null;
    target.actUserName = null;
    target.actUserImageLl = null;
    target.actDesTxt = null;
    target.actPraiseNumberTx = null;
    target.actAnimalBtn = null;
    target.actPraiseBtn = null;
    target.actFavNumTxt = null;
    target.actItemFav = null;
    target.actCommendNumTxt = null;
    target.actShareNumTxt = null;
    target.rootView = null;
  }
}
