/*
 * Queues events built by EventFactory and renders them on the main thread. addAction creates the
 * event on the calling thread, appends it to the shared views list and calls doAction, which posts
 * one message to the main looper unless one is already pending; the handler then renders
 * everything queued so far in insertion order.
 */
package com.jalravel.module.webview.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;

public class EventProcessor {

    private static EventProcessor instance = null;

    private Context mContext;
    LinkedList<AbstractEvent> views = new LinkedList<>();
    EventFactory eventFactory = new EventFactory();
    private final int TYPE_MSG = 1;

    private Handler sendMessageHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_MSG:

                    if (views.size() == 0) {
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    LinkedList<AbstractEvent> events = (LinkedList<AbstractEvent>) views.clone();
                    views.removeAll(events);

                    for (AbstractEvent event : events) {
                        event.render();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    public EventProcessor(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is kept; later arguments are ignored once the instance exists.
     */
    public static EventProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new EventProcessor(context);
        }

        return instance;
    }

    //add 事件
    public void addAction(String actionStr, Context context) {
        addAction(actionStr, null, context);
    }

    public void addAction(String actionStr, Object data, Context context) {
        //创建事件对象并加入待处理队列
        AbstractEvent event = eventFactory.factory(actionStr, data, context);

        views.add(event);

        //通知执行
        doAction();

    }

    //在主线程中分发待处理事件
    public void doAction() {
        if (views.size() > 0
                && !sendMessageHandler.hasMessages(TYPE_MSG)) {
            sendMessageHandler.sendEmptyMessage(TYPE_MSG);
        }
    }

}
