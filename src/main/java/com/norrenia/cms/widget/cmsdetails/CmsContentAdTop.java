/*
 * Shows one rounded banner image for an ad attached to a content item, and stays hidden until an
 * ad is found. setContentEntry passes the entry's ad map and a key to setAd. setAd picks the first
 * ad under that key, loads its picture and sets a click that reports the ad and opens its link.
 * Subclasses reuse all of this and change only the key and the block type.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.ad.IAdService;
import com.norrenia.modulecommon.ad.model.AdsEntry;
import com.norrenia.modulecommon.ad.model.RequestAdWareStyle;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulehub.ModuleContext;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class CmsContentAdTop extends LinearLayout implements ICmsContentView {
    public CmsContentAdTop(Context context) {
        this(context, null);
    }

    public CmsContentAdTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsContentAdTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        addView(createView());
        // Starts hidden; only setAd makes it visible, so an item without a matching ad shows
        // nothing.
        setVisibility(GONE);
    }
    QMUIRadiusImageView2 image;
    private QMUIRadiusImageView2 createView() {
        image = new QMUIRadiusImageView2(getContext());
        // The banner is full width and 86dp high, with 16dp margins on every side except the
        // bottom and a 5dp corner radius.
        LayoutParams params=new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, Util.dp2px(getContext(),86));
        int dp16 = Util.dp2px(getContext(), 16);
        params.setMargins(dp16,dp16,dp16,0);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setRadius(Util.dp2px(getContext(),5));
        return image;
    }

    @Override
    public void setContentEntry(@Nonnull ContentCmsInfoEntry contentCmsInfoEntry) {
        setAd(contentCmsInfoEntry.getAdMap(),"1");
    }
    protected void setAd(Map<String, List<AdsEntry>> adsEntryMap,String adType){
        if(adsEntryMap==null|| adsEntryMap.isEmpty())return;
        List<AdsEntry> adTop = adsEntryMap.get(adType);
        // Any missing piece returns early without touching visibility: a null or empty map, no
        // list under the key, a null first entry or a null ad.
        if(CollectionUtil.isEmpty(adTop) || adTop.get(0)==null ||adTop.get(0).getAd()== null)
            return;
        AdsEntry.AdItem ad = adTop.get(0).getAd();
        if(ad!=null){
            setVisibility(VISIBLE);
            ImageManager.getImageLoader()
                    .loadImage(image,ad.getPicture_url());
            // The click reports the ad id for both id parameters with the CMS-details style. It
            // then calls NewsDetailHelper.gotoWebUrl only when the link is not empty.
            setOnClickListener(v -> {
                ModuleContext.getInstance().getServiceInstanceByType(IAdService.class)
                        .onAdClick(ad.getId(), ad.getId(), RequestAdWareStyle.STYLE_CMS_CONTENT_DETAILS);
                if(!TextUtils.isEmpty(ad.getLink_url())) {
                    new NewsDetailHelper(getContext()).gotoWebUrl(new ShareContent(),ad.getLink_url());
                }
            });
        }
    }

    @Override
    public BlockType getType() {
        return BlockType.AdTop;
    }
}
