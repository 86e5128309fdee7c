/*
 * Declares the message-center services. It opens message screens, fetches unread-push info through
 * an IDataCallBack, and registers listeners that are told when the unread state changes. Route
 * strings are joined from root, kind and leaf segments.
 */
package com.norrenia.modulecommon.messagecenter;

import android.content.Context;

import com.norrenia.modulecommon.BaseService;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessage;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessageChangeListener;

/**
 * 消息中心模块对其他模块提供的服务。
 */
public interface IMessagecenterService extends BaseService {

    void navigationMyMessageMainFragment(Context context);

    /**
     * The result goes to back instead of being returned, so callers must not wait on a return
     * value.
     */
    void getNoReadMessageInfo(Context context, boolean isNew, IDataCallBack<NoReadPushMessage> back);

    /**
     * Pairs with removeNoReadPushMessageChangeListener, which takes the same listener instance.
     */
    void addNoReadPushMessageChangeListener(NoReadPushMessageChangeListener listener);

    void removeNoReadPushMessageChangeListener(NoReadPushMessageChangeListener listener);

    void startMessageAct(Context context);

    void routeMessageError(Context context);

    /**
     * extraMap is a String, not a Map. Parsing it is left to the implementation.
     */
    void onMessageClick(Context context, String extraMap);

    class RoutePath {

        private static final String PATH_ROOT = "/messagecenter";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/messagecenter/service/messagecenter"。
         */
        public static final String PATH_SERVICE_MESSAGECENTER = PATH_ROOT + PATH_SERVICE + "/messagecenter";
        /**
         * Resolves to "/messagecenter/view/messagecenter".
         */
        public static final String PATH_VIEW_MESSAGECENTER = PATH_ROOT + PATH_VIEW + "/messagecenter";
    }
}
