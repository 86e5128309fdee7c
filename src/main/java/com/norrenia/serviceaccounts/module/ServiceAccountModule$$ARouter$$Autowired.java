/*
 * Sets ServiceAccountModule's service dependency: inject casts the target to ServiceAccountModule
 * and assigns serviceAccountsService the IServiceAccountsService returned by ARouter's navigation.
 * Any other target type throws ClassCastException.
 */
package com.norrenia.serviceaccounts.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService;

public class ServiceAccountModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceAccountModule substitute = (ServiceAccountModule)target;
    substitute.serviceAccountsService = ARouter.getInstance().navigation(IServiceAccountsService.class);
  }
}
