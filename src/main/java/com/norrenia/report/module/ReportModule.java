/*
 * Module entry for reporting, registered under the name report with priority 0. Setup passes the
 * Application to ReportModuleInit, which also registers the report base URL; module events and
 * teardown do nothing.
 */
package com.norrenia.report.module;

import android.app.Application;

import com.norrenia.modulecommon.BaseModule;
import com.norrenia.modulecommon.report.IReportService;
import com.norrenia.modulehub.ModuleEvent;
import com.norrenia.modulehub.ModuleEventArgs;

public class ReportModule extends BaseModule {

    /**
     * Package-private so the injector in this package can assign it.
     */
    IReportService reportService;

    @Override
    public void setUpModule(Application application) throws Exception {
        super.setUpModule(application);
        ReportModuleInit.setApplication(application);
    }

    @Override
    public void handleModuleEvent(ModuleEvent event, ModuleEventArgs args) {

    }

    @Override
    public void tearDownModule() {

    }

    @Override
    public String getName() {
        return "report";
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
