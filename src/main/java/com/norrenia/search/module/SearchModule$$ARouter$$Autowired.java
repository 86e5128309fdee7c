/*
 * Fills the @Autowired fields of a SearchModule: inject casts the target and asks ARouter for an
 * ISearchService provider, then stores it in the module's searchService field.
 */
package com.norrenia.search.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norrenia.modulecommon.search.ISearchService;

public class SearchModule$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a SearchModule.
    SearchModule substitute = (SearchModule)target;
    substitute.searchService = ARouter.getInstance().navigation(ISearchService.class);
  }
}
