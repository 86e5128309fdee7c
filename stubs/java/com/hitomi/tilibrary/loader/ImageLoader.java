// Stand-in for Transferee's com.hitomi.tilibrary.loader.ImageLoader (JitPack library, not on Maven
// Central): how the viewer loads one image into a page.
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    void showImage(String url, ImageView imageView, Drawable placeholder, Drawable error, SourceCallback callback);

    interface SourceCallback {
        void onStart();

        void onDelivered(boolean loaded);
    }
}
