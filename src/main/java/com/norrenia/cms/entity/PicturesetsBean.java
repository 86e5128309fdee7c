/*
 * Extends ComponentsBaseBean.PicturesetsBean with a list of pictures typed as
 * ContentCmsInfoEntry.GroupImgsBean, and inherits every other member from that base.
 */
package com.norrenia.cms.entity;

import java.util.List;
import com.norrenia.cms.audio.entity.ComponentsBaseBean;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.io.Serializable;

/**
 * body-components 的图集：在 ComponentsBaseBean.PicturesetsBean 上加上图集里的图片。
 */
public class PicturesetsBean extends ComponentsBaseBean.PicturesetsBean implements Serializable {

    /**
     * This class shares its simple name with the parent nested class, so a caller's import decides
     * which one it gets.
     */
    private List<ContentCmsInfoEntry.GroupImgsBean> pictures;
    public List<ContentCmsInfoEntry.GroupImgsBean> getPictures() {
        return pictures;
    }
}
