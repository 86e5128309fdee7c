// Stand-in for PictureSelector 2.6-2.7: colours of the picker screen. The stand-in picks through the
// system picker, which keeps its own look, so these are only held.
package com.luck.picture.lib.style;

public class PictureParameterStyle {
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureCheckNumBgStyle;
    public int picturePreviewTextColor;
    public int pictureCompleteTextColor;
}
