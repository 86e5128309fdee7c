package com.norrenia.modulecommon;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulehub.Module;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;

/**
 * 各业务模块的基类：启动时由 ARouter 注入子类中 @Autowired 的服务字段；默认不处理事件、无须收尾、优先级 0。
 */
public abstract class BaseModule implements Module {

    @Override
    public void setUpModule(Application app) throws Exception {
        // Services are injected here, so a subclass that overrides this method calls super first,
        // before it uses any @Autowired field.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void tearDownModule() {
    }

    @Override
    public void handleModuleEvent(ModuleEvent event, ModuleEventArgs args) {
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
