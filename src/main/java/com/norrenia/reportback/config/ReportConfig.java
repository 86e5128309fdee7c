/*
 * Holds one process-wide CMS URL in a lazily created singleton. initConfig must run before
 * getInstance, which otherwise throws NullPointerException with the given message.
 */
package com.norrenia.reportback.config;

import java.util.Objects;

public class ReportConfig {

    private static ReportConfig reportConfig;

    private String cmsUrl;



    private ReportConfig(String cmsUrl){
        this.cmsUrl = cmsUrl;
    }


    public static ReportConfig getInstance(){
        Objects.requireNonNull(reportConfig, "reportConfig is null, you must use initConfig() at first!");
        return reportConfig;
    }


    /**
     * Only the first call creates the instance; later calls keep the old URL, which can change
     * only through setCmsUrl.
     */
    public static void initConfig(String cmsUrl){
        if(reportConfig==null){
            reportConfig = new ReportConfig(cmsUrl);
        }
    }

    public String getCmsUrl() {
        return cmsUrl;
    }

    public void setCmsUrl(String cmsUrl) {
        this.cmsUrl = cmsUrl;
    }

}
