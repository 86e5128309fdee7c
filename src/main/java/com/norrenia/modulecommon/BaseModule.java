package com.norrenia.modulecommon;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulehub.Module;

/**
 * 各业务模块的基类：启动时由 ARouter 注入子类中 @Autowired 的服务字段。
 */
public abstract class BaseModule implements Module {

    @Override
    public void setUpModule(Application app) throws Exception {
        ARouter.getInstance().inject(this);
    }
}
