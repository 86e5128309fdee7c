/*
 * Module entry that starts the push cloud channel. At setup this happens only when the notice
 * dialog reports it is not the first run; otherwise it waits for the APPUserPrivacy module event.
 */
package com.norrenia.messagecenter.module;

import android.app.Application;

import com.norrenia.core.widget.NoticeDialog;
import com.norrenia.messagecenter.api.push.InitPush;
import com.norrenia.modulecommon.BaseModule;
import com.norrenia.modulecommon.messagecenter.IMessagecenterService;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;

public class MessagecenterModule extends BaseModule {
    // injected by MessagecenterModule$$ARouter$$Autowired
    IMessagecenterService messagecenterService;

    @Override
    public void setUpModule(Application context) throws Exception {
        super.setUpModule(context);
        // On a first run the channel start is deferred to handleModuleEvent, where only the
        // APPUserPrivacy event triggers it and every other event is ignored.
        if (!NoticeDialog.getInstance().isFirst()) {
            InitPush.getInstance().initCloudChannel();
        }
    }

    @Override
    public void handleModuleEvent(ModuleEvent event, ModuleEventArgs args) {
        if (event.equals(ModuleEvent.APPUserPrivacy)) {
            InitPush.getInstance().initCloudChannel();
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void tearDownModule() {

    }
}
