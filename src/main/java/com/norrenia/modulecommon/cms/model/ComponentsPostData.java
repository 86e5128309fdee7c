/*
 * Groups body component ids into six per-kind lists that travel together as one request body. Each
 * list starts empty, and the getters hand out the live list, so callers fill it in place because
 * there are no setters.
 */
package com.norrenia.modulecommon.cms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 正文组件的 id，按类别提交给组件接口取详情。
 */
public class ComponentsPostData implements Serializable {

    private List<Long> pictures = new ArrayList<>();
    private List<Long> videos = new ArrayList<>();
    private List<Long> audios = new ArrayList<>();
    private List<Long> lives = new ArrayList<>();
    private List<Long> specials = new ArrayList<>();
    private List<Long> picturesets = new ArrayList<>();

    public List<Long> getPictures() {
        return pictures;
    }

    public List<Long> getVideos() {
        return videos;
    }

    public List<Long> getAudios() {
        return audios;
    }

    public List<Long> getLives() {
        return lives;
    }

    public List<Long> getSpecials() {
        return specials;
    }

    public List<Long> getPicturesets() {
        return picturesets;
    }
}
