/*
 * Resolves ARouter providers either by interface type or by route path; the path variant casts the
 * navigation result with clazz.cast, which throws ClassCastException on a mismatched route.
 */
package com.norrenia.modulehub;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterServiceManager {

    public <T extends IProvider> T getServiceInstanceByType(Class<T> clazz) {
        return ARouter.getInstance().navigation(clazz);
    }

    public <T extends IProvider> T getServiceInstanceByName(Class<T> clazz, String path) {
        return clazz.cast(ARouter.getInstance().build(path).navigation());
    }
}
