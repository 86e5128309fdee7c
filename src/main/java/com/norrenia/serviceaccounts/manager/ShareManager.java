/*
 * Prepares share payloads for community threads and sends them to a platform sharer or a share
 * popup. Both share methods set the web-page type and, when no URL is set, use getShareUrl plus
 * the content id. getTopicShareContent builds a complete payload from a recommended topic. For two
 * build variants the thumbnail comes from FileUtil.saveDrawableToLocal. ShareContent objects
 * passed in are changed in place.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.uploadfile.FileUtil;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.procamera.BlackNumSharePopupWindow;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;
import com.norrenia.core.widget.liveroom.LiveServiceSharePopupwindow;
import com.norrenia.thirdloginandshare.share.ShareContent;
import com.norrenia.thirdloginandshare.share.ShareFactory;
import com.norrenia.thirdloginandshare.share.SharePlatform;
import com.ds.datacolleciton.constant.Constants;

import javax.inject.Inject;

public class ShareManager {
    private LiveServiceSharePopupwindow shareNewPopupwindow;

    @Inject
    public ShareManager() {
    }

    /**
     * A caller that reuses shareContent sees the web-page type and the filled-in URL afterwards. A
     * URL that is already set, such as one stored by getTopicShareContent, is left unchanged.
     */
    public void onSharePlatform(Context context, SharePlatform platform, ShareContent shareContent) {
        shareContent.type = ShareContent.UrlType.WebPage;
        if (TextUtils.isEmpty(shareContent.url)) {
            shareContent.url = getShareUrl()+shareContent.getId();
        }
        ShareFactory.createShare(context, platform).share(shareContent);
    }
    /**
     * Uses the same URL rule as onSharePlatform, but shows a popup anchored to view instead of
     * sharing directly. The popup gets the content object after the changes made here.
     */
    public void shareNewUiWnd( Context context, View view, ShareContent shareContent ){
        shareContent.type = ShareContent.UrlType.WebPage;
        if (TextUtils.isEmpty(shareContent.url)) {
            shareContent.url = getShareUrl()+shareContent.getId();
        }
        if(AppBuildManager.getInstance().getBuildApk()== BuildApk.LIANGSHAN||AppBuildManager.getInstance().getBuildApk()== BuildApk.LUXIAN){
            shareContent.thumb = FileUtil.saveDrawableToLocal(context);
        }

        BlackNumSharePopupWindow popupWindow = new BlackNumSharePopupWindow(context,null,shareContent,null);
        // The popup is set to the community module and the share layout, with delete hidden,
        // before show(view) displays it.
        popupWindow.setModule(Constants.MODULE.COMMUNITY);
        popupWindow.showShareLayout();
        popupWindow.setDeleteVisible(false);
        popupWindow.show(view);
    }

    /**
     * Reads the Host that ServiceAccountModule installs at startup. With a share host of H/ the
     * result is H/community/thread/, and callers append the id, giving H/community/thread/42 for
     * id 42.
     */
    public static String getShareUrl(){
        ServiceAccountManager.Host host = ServiceAccountManager.getInstance().getHost();
        StringBuilder sb = new StringBuilder(host.getShareHost());
        sb.append("community/thread/");
        return sb.toString();
    }


    /**
     * The vody argument is stored as the URL and hasPic as the vote flag; the description is
     * always the same fixed text.
     */
    public static ShareContent ObtainShareContent(long id, String title, String vody, String thumb, boolean hasPic){
        ShareContent shareContent = new ShareContent();
        shareContent.setId(id);
        shareContent.setTitle(title);
        shareContent.setThumb(thumb);
        shareContent.setUrl(vody);
        shareContent.disc = "我发表了一篇帖子，快来看看吧";
        shareContent.setVote(hasPic);
        return shareContent;
    }


    /**
     * Returns null for a null topic. Otherwise the URL already includes the id, so the share
     * methods will not append it again.
     */
    public ShareContent getTopicShareContent(AllRecommendResponse.Commend topic){
        ShareContent shareContent = null;
        if(topic!=null) {
            String vody = getShareUrl() + topic.getId();
            String imgUrl = "";
            if(AppBuildManager.getInstance().getBuildApk()==BuildApk.LIANGSHAN||AppBuildManager.getInstance().getBuildApk()== BuildApk.LUXIAN){
                imgUrl = FileUtil.saveDrawableToLocal(CoreApp.getAppInstance());
            }else {
                if (topic.getAttachments() != null && topic.getAttachments().size() > 0) {
                    // Only the first attachment is looked up; an uncached attachment leaves the
                    // thumbnail empty.
                    AttachmentsResponse responseEntity = AttachmentCacheManager.getAttachment(topic.getAttachments().get(0));
                    if (responseEntity != null) {
                        // type 2: video attachment, share its thumbnail
                        if (responseEntity.getType() == AttachmentsResponse.TYPE_VIDEO) {
                            imgUrl = responseEntity.getThumbUrl();
                            if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
                                // If dp2px returns 96, the thumbnail URL ends with ?w=96&h=96&s=1;
                                // a null or empty thumbnail URL gets no suffix.
                                int size = Util.dp2px(CoreApp.getAppInstance(), 32.0F);
                                imgUrl += "?w=" + size + "&h=" + size + "&s=1";
                            }

                        } else {
                            imgUrl = responseEntity.getUrl();
                        }
                    }
                }
            }
            String content = topic.getContent();
            // Text over 10 characters keeps its first 10 plus three dots, so 15 characters become
            // 13; shorter or empty text is kept as is.
            if (!TextUtils.isEmpty(content) && content.length() > 10) {
                content = content.substring(0, 10) + "...";
            }
            shareContent = ObtainShareContent(topic.getId(), content, vody, imgUrl, false);
        }
        return shareContent;
    }
}
