// Stand-in for PictureSelector 2.6-2.7: size of a video as MediaUtils reads it.
package com.luck.picture.lib.entity;

public class MediaExtraInfo {

    private final int width;
    private final int height;

    public MediaExtraInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
