/*
 * Binds the thumbnail and play button views of ChayuRadioFragment by id and nulls them on unbind.
 * unbind may be called only once after construction; a second call throws IllegalStateException.
 */
package com.norrenia.cms.ui.fragment.radio.chayu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrenia.cms.R;

public class ChayuRadioFragment_ViewBinding implements Unbinder {
  private ChayuRadioFragment target;

  public ChayuRadioFragment_ViewBinding(ChayuRadioFragment target, View source) {
    this.target = target;

    target.imageThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imageThumbnail'", ImageView.class);
    target.imagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'imagePlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChayuRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the bindings as cleared, so a repeated unbind fails instead
    // of running twice.
    this.target = null;

    target.imageThumbnail = null;
    target.imagePlay = null;
  }
}
