package com.norrenia.core;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable decodes GIFs in native code (libpl_droidsonroids_gif.so), which the JVM under
 * Robolectric cannot load: the first GifDrawable fails its class initialisation and the screen crashes
 * (the community lists' pull-down header sets its GIF as the refresh starts). Here a GIF view shows its
 * resource as a plain image, as GifImageView itself does when the resource cannot be decoded as a GIF.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class NoNativeGifDecoderShadow {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        // Returning false reports that the resource was not set as a GIF, so GifImageView falls
        // back to its plain image path and never builds a GifDrawable.
        return false;
    }
}
