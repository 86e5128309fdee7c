/*
 * Same two-step publishing contract as NewPublishContract, except that uploads take MediaModel
 * items from the selectedmedia package. The text is published with AttachmentFile entries, the
 * type uploadSucceed receives. Progress arrives as a video fraction with a must flag, or as an
 * image fraction with its index and total.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.selectedmedia.MediaModel;
import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.request.AttachmentFile;

import java.util.List;

public interface PublishContract {
    interface View extends IBaseView {

        void uploadSucceed(List<AttachmentFile> attachments);
        void showVideoProgress(float pro, boolean must);
        void showImageProgress(float pro, int index, int total);

        void publishSucceed(long topicId);
        void publishFailed(String msg);
    }

    interface Presenter {

        void uploadAttachments(int type, List<MediaModel> list);
        void publish(String content, List<Long> columnIds, List<AttachmentFile> attachmentFiles, boolean isAnonymous);


        void cancelUpload();
    }
}
