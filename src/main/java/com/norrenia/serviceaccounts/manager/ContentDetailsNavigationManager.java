/*
 * Opens the detail screen for a content item chosen by its template type. TYPE_WENZHENG goes to
 * WenZhengDetailActivity, TYPE_BAOLIAO and TYPE_NORMAL go to CircleDetailActivity, and any other
 * type opens nothing.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Context;
import android.widget.Toast;

import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.serviceaccounts.net.response.AllRecommendResponse;
import com.norrenia.serviceaccounts.net.response.AttachmentsResponse;
import com.norrenia.serviceaccounts.ui.activity.CircleDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.WenZhengDetailActivity;

public class ContentDetailsNavigationManager {
    public static void navigationContentDetails(Context context, AllRecommendResponse.Commend commend){
        // Only the first attachment is checked, and only when the attachment cache holds
        // something. A first attachment missing from the cache lets navigation proceed.
        if(CollectionUtil.isValid(commend.getAttachments()) && !AttachmentCacheManager.isEmpty()){
            AttachmentsResponse attachment = AttachmentCacheManager.getAttachment(commend.getAttachments().get(0));
            if(attachment != null && attachment.getType() == AttachmentsResponse.TYPE_VIDEO && !commend.isVideoTransSucceed()){
                // For a video whose isVideoTransSucceed is false, this shows a short toast and
                // stops navigation.
                Toast.makeText(context, "视频正在处理中，请稍后...", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        int templateType = commend.getTemplateType();
        if (templateType == ColumnCacheManager.TYPE_WENZHENG) {
            WenZhengDetailActivity.startWenZhengActivity(context, commend.getId(), templateType);
        } else if (templateType == ColumnCacheManager.TYPE_BAOLIAO ||  templateType == ColumnCacheManager.TYPE_NORMAL) {
            CircleDetailActivity.startBaoliaoActivity(context, commend.getId(), templateType);
        }
    }
}
