/*
 * Implements the shared message-center service interface by delegating to message-center helpers.
 * Unread-count queries and change listeners go to the PushMessageHelper singleton, and starting
 * the message activity goes to NotificationMessageStartManager. Screens open either through a
 * Flutter router or inside a native white-top-bar host. onMessageClick parses a JSON string into a
 * message item and dispatches it by template key through MessageClickFactory, the same dispatch
 * the message list uses on a tap.
 */
package com.norrenia.messagecenter.module.service;

import android.content.Context;
import android.util.Log;

import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.messagecenter.NotificationMessageStartManager;
import com.norrenia.messagecenter.api.push.PushMessageHelper;
import com.norrenia.messagecenter.entity.MessageBean;
import com.norrenia.messagecenter.messageclick.MessageClickFactory;
import com.norrenia.messagecenter.ui.fragment.DefaultMessageClickFragment;
import com.norrenia.messagecenter.ui.fragment.MessageCenterMainFragment;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.messagecenter.IMessagecenterService;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessage;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessageChangeListener;

public class MessagecenterService implements IMessagecenterService {
    @Override
    public void init(Context context) {
        Log.d("MessagecenterService", "+++++MessagecenterService init+++++");
    }

    @Override
    public void navigationMyMessageMainFragment(Context context) {
        // A registered Flutter router takes precedence; only when none is registered is the native
        // MessageCenterMainFragment hosted with its title string.
        if (RouteCenter.flutterRouter() != null) {
            RouteCenter.flutterRouter().routeMessageCenter(context);

        } else {
            WhiteTopBarActRouter.routeAct(context, MessageCenterMainFragment.class.getName(), "消息通知");
        }
    }

    @Override
    public void getNoReadMessageInfo(Context context, boolean isNew, final IDataCallBack<NoReadPushMessage> back) {
        PushMessageHelper.getInstance().getNoReadMessageInfo(context, isNew, back);
    }

    @Override
    public void addNoReadPushMessageChangeListener(NoReadPushMessageChangeListener listener) {
        PushMessageHelper.getInstance().addNoReadPushMessageChangeListener(listener);
    }

    @Override
    public void removeNoReadPushMessageChangeListener(NoReadPushMessageChangeListener listener) {
        PushMessageHelper.getInstance().removeNoReadPushMessageChangeListener(listener);
    }

    @Override
    public void startMessageAct(Context context) {
        NotificationMessageStartManager.getInstance().startMessageAct(context);
    }

    @Override
    public void routeMessageError(Context context) {
        WhiteTopBarActRouter.routeAct(context, DefaultMessageClickFragment.class.getName(), "消息详情");
    }

    @Override
    public void onMessageClick(Context context, String extraMap) {
        try {
            // extraMap must hold the JSON of a single message item; a null parse result skips the
            // click entirely.
            MessageBean.DataBeanX.DataBean item = GsonUtil.json2obj(extraMap, MessageBean.DataBeanX.DataBean.class);
            if (item != null) {
                MessageClickFactory.createMessageClick(item.getTemplate_key())
                        .onMessageClick(context, item);
            }
        } catch (Exception e) {
            // Parse errors and exceptions thrown by the chosen click handler are both caught here
            // and only printed, so a bad payload leaves the user where they are.
            e.printStackTrace();
        }
    }
}
