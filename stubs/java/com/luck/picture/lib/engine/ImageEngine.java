// Stand-in for PictureSelector 2.6-2.7 (com.luck.picture.lib; the served 2.7.3 needs unserved AndroidX
// pieces): the image loader the app plugs in, used here for the preview.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
