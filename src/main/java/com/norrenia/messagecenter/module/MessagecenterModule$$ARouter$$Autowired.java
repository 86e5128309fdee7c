/*
 * Fills the module's service field when inject is called. It looks up a SerializationService and
 * an IMessagecenterService through the ARouter singleton, then assigns the service onto the
 * target. The target must be a MessagecenterModule, or the cast throws.
 */
package com.norrenia.messagecenter.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulecommon.messagecenter.IMessagecenterService;

public class MessagecenterModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessagecenterModule substitute = (MessagecenterModule)target;
    substitute.messagecenterService = ARouter.getInstance().navigation(IMessagecenterService.class);
  }
}
