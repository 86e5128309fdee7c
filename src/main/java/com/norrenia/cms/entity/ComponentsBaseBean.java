package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * cms 列表用的 body-components 结果：在 audio 包的 ComponentsBaseBean 上加上专题(specials)。
 */
public class ComponentsBaseBean extends com.norrenia.cms.audio.entity.ComponentsBaseBean implements Serializable {

    /**
     * The parent has the same simple name, so the superclass is written out in full.
     */
    private List<SpecialsBaseBean> specials;
    public List<SpecialsBaseBean> getSpecials() {
        return specials;
    }
}
