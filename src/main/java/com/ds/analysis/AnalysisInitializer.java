/*
 * Startup initializer that works in the app's main process only. It turns on error-only logging,
 * sets up the database and shared properties, registers an activity lifecycle callback, and starts
 * analytics with values read from string resources. If the id or secret is missing, tracking stays
 * unstarted, but the other setup stays in place.
 */
package com.ds.analysis;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.ds.analysis.database.DataDataBase;
import com.ds.analysis.delegate.ActivityLifecycle;
import com.ds.analysis.entity.CommonProperties;
import com.ds.analysis.util.ProcessUtil;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class AnalysisInitializer implements Initializer<Void> {

    @NonNull
    @Override
    public Void create(@NonNull Context context) {
        if (ProcessUtil.isAppMainProcess(context)) {
            Timber.plant(new Timber.DebugTree() {
                @Override
                protected boolean isLoggable(String tag, int priority) {
                    // Only ERROR-priority messages are printed, so the Timber.d calls in the
                    // library produce no output.
                    return priority == Log.ERROR;
                }
            });

            // Database and CommonProperties are set up before startWithApp, because
            // AnalysisService reads the context from CommonProperties during start.
            DataDataBase.initDataBase(context);
            CommonProperties.getInstance().init(context);
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycle());

            String appId = context.getString(R.string.analysis_appId);
            String appSecret = context.getString(R.string.analysis_app_secret);
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
                return null;
            }
            AnalysisService.startWithApp(appId, appSecret, getConfig(context));
        }
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializers are required to run first.
        return Collections.emptyList();
    }

    private AnalysisConfig getConfig(Context context) {
        AnalysisConfig.Builder builder = new AnalysisConfig.Builder();
        String maxCacheCount = context.getString(R.string.analysis_max_cache_count);
        String maxDuration = context.getString(R.string.analysis_max_duration_upload);
        String isRealTime = context.getString(R.string.analysis_is_real_time);
        String channel = context.getString(R.string.analysis_channel);
        String baseUrl = context.getString(R.string.analysis_base_url);

        // A numeric resource overrides the default only if it parses to a nonzero int. "50" sets
        // 50, while "", "abc" and "0" all give 0 from getInt and keep the default; a negative
        // value such as "-5" is accepted.
        if (getInt(maxCacheCount) != 0) builder = builder.maxCacheCount(Integer.parseInt(maxCacheCount));
        if (getInt(maxDuration) != 0) builder = builder.maxDurationUpload(Integer.parseInt(maxDuration));
        // Boolean.parseBoolean yields true only for "true" in any letter case; any other non-empty
        // text sets false.
        if (!TextUtils.isEmpty(isRealTime)) builder = builder.isRealTime(Boolean.parseBoolean(isRealTime));
        if (!TextUtils.isEmpty(channel)) builder = builder.channel(channel);
        if (!TextUtils.isEmpty(baseUrl)) builder = builder.setBaseUrl(baseUrl);

        return builder.build();
    }

    /**
     * Returns 0 for any text that Integer.parseInt rejects, including empty or null.
     */
    private int getInt(String value) {
        int cacheCount = 0;
        try {
            cacheCount = Integer.parseInt(value);
        } catch (Exception e) {
            // 无法解析时返回0
        }
        return cacheCount;
    }
}
