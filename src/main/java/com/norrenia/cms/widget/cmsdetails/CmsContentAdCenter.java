/*
 * Same ad block as CmsContentAdTop, but it takes the ad list under key "3" of the entry's ad map
 * and reports itself as the AdCenter block. Layout, hiding and click handling all come from the
 * parent's setAd.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.util.AttributeSet;

import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import javax.annotation.Nonnull;

public class CmsContentAdCenter extends CmsContentAdTop implements ICmsContentView {
    public CmsContentAdCenter(Context context) {
        this(context, null);
    }

    public CmsContentAdCenter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsContentAdCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setContentEntry(@Nonnull ContentCmsInfoEntry contentCmsInfoEntry) {
        setAd(contentCmsInfoEntry.getAdMap(),"3");
    }

    @Override
    public BlockType getType() {
        return BlockType.AdCenter;
    }
}
