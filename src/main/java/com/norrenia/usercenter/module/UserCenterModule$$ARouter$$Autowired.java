/*
 * ARouter injector for UserCenterModule. Its inject method casts the target and fills the
 * userCenterService field with the IUserCenterService provider that ARouter navigation finds.
 */
package com.norrenia.usercenter.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulecommon.usercenter.IUserCenterService;

public class UserCenterModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class makes this cast throw ClassCastException before any field is
    // set.
    UserCenterModule substitute = (UserCenterModule)target;
    substitute.userCenterService = ARouter.getInstance().navigation(IUserCenterService.class);
  }
}
