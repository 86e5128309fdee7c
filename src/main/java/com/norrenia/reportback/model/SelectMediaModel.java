/*
 * A picked image starts with cropUrl equal to its own url and isSelected false, so an image that
 * was never cropped serves as its own cover path.
 */
package com.norrenia.reportback.model;

import com.norrenia.selectedmedia.MediaModel;

/**
 * 选中的一张图片：cropUrl 为用作封面时裁剪后的文件（未裁剪时即原图），isSelected 表示已选作封面。
 */
public class SelectMediaModel extends MediaModel {

    public String cropUrl;
    public boolean isSelected;

    public SelectMediaModel(String url) {
        super(url, false);
        cropUrl = url;
    }
}
