/*
 * Two-step publishing contract. Media picked as LocalMedia is uploaded first. The text is then
 * published to column ids together with AttachmentFile entries, the same type that uploadSucceed
 * receives. Progress arrives as a video fraction with a must flag, or as an image fraction with
 * its index and total. cancelUpload is the abort request.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.request.AttachmentFile;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface NewPublishContract {
    interface View extends IBaseView {

        void uploadSucceed(List<AttachmentFile> attachments);
        void showVideoProgress(float pro, boolean must);
        void showImageProgress(float pro, int index, int total);

        void publishSucceed(long topicId);
        void publishFailed(String msg);
    }

    interface Presenter {

        void uploadAttachments(int type, List<LocalMedia> list);
        void publish(String content, List<Long> columnIds, List<AttachmentFile> attachmentFiles, boolean isAnonymous);


        void cancelUpload();
    }
}
