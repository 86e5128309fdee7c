/*
 * Fills ReportModule's reportService with the IReportService implementation ARouter returns;
 * inject casts its argument, so any target other than a ReportModule throws ClassCastException.
 */
package com.norrenia.report.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulecommon.report.IReportService;

public class ReportModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportModule substitute = (ReportModule)target;
    substitute.reportService = ARouter.getInstance().navigation(IReportService.class);
  }
}
