/*
 * Implements the tracking calls. startWithApp stores the app id, secret and config in the shared
 * CommonProperties singleton, starts a session, starts a periodic upload timer unless the config
 * is real-time, and then marks the instance initialised. Each track method drops the call if
 * initialisation has not finished or the static sessionId is empty. Otherwise it builds an entity
 * and, as isInsertDB decides, either writes it to the local database or sends it at once through
 * NetManager. trackSessionEvent reports the span from sessionStart to the given end time and then
 * begins a new session.
 */
package com.ds.analysis;

import android.text.TextUtils;

import com.ds.analysis.database.DataBaseManager;
import com.ds.analysis.database.TaskThread;
import com.ds.analysis.entity.CommonProperties;
import com.ds.analysis.entity.EventData;
import com.ds.analysis.entity.PageViewData;
import com.ds.analysis.entity.PostEventData;
import com.ds.analysis.entity.PostPageViewData;
import com.ds.analysis.entity.SessionData;
import com.ds.analysis.net.NetManager;
import com.ds.analysis.util.NetWorkUtil;
import com.ds.analysis.util.SessionUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * 数据统计服务实现.<br/>
 * */
public class AnalysisApiImpl implements AnalysisApi {

    /**
     * Set only as the last step of startWithApp, so track calls made before that point are
     * ignored.
     */
    private AtomicBoolean isInit = new AtomicBoolean(false);

    /**
     * Static and assigned only in startWithApp; checkInitFailed treats an empty value as not
     * initialised.
     */
    private static String sessionId;
    /**
     * Start time in milliseconds of the current session; each generateNewSession resets it, and
     * the next SessionData uses it as its start.
     */
    private long sessionStart;

    /**
     * Handle of the periodic upload timer, kept so that a later startWithApp can stop it.
     */
    private Disposable timerDisposable;

    @Override
    public void startWithApp(String appId, String appSecret, AnalysisConfig config) {
        // An empty id or secret aborts before any state changes; the secret is masked as *** in
        // the log.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            Timber.d("埋点初始化失败，appId为:%s appSecret为：%s", appId, TextUtils.isEmpty(appSecret) ? "" : "***");
            return;
        }
        sessionId = generateNewSession();
        CommonProperties.getInstance().setAppId(appId);
        CommonProperties.getInstance().setAppSecret(appSecret);
        CommonProperties.getInstance().setConfig(config);
        //重新配置后需要清除之前的timer
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // config must not be null. Observable.interval fires first after one period and then every
        // period, in seconds; with the default of 3, pending data is posted every 3 seconds.
        if (!config.isRealTime()) {
            timerDisposable = Observable.interval(config.getMaxDurationUpload(), TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        TaskThread.postData(true);
                    });
        }
        // Runs one upload pass on a new thread right away in either mode, so earlier stored data
        // does not wait for the timer.
        new Thread(() -> TaskThread.postData(true)).start();

        isInit.set(true);
    }

    @Override
    public String generateNewSession() {
        //生成新的sessionId并保存到CommonProperties，同时记录会话开始时间
        String s = SessionUtil.generateSessionId(CommonProperties.getInstance().getAppId());
        CommonProperties.getInstance().setSessionId(s);
        sessionStart = System.currentTimeMillis();
        return s;
    }

    @Override
    public void trackPageVisitEvent(String page, String referrer, long startTime, long endTime) {
        if (checkInitFailed()) return;
        PageViewData pageViewData = PageViewData.create(referrer, page, startTime, endTime);
        // Same choice in every track method: store locally when offline or when immediate upload
        // is off, otherwise send now.
        if (isInsertDB()) {
            DataBaseManager.insertPageLog(pageViewData);
        } else {
            NetManager.logPageView(PostPageViewData.create(pageViewData));
        }
    }

    @Override
    public void trackPrefabEvent(String eventName, Properties properties) {
        if (checkInitFailed()) return;
        EventData eventData = EventData.create(eventName, properties, EventData.EventType.PREFAB);
        if (isInsertDB()) {
            DataBaseManager.insertEventLog(eventData);
        } else {
            NetManager.logEvent(PostEventData.create(eventData));
        }
    }

    @Override
    public void trackCustomKVEvent(String eventName, Properties properties) {
        if (checkInitFailed()) return;
        EventData eventData = EventData.create(eventName, properties, EventData.EventType.CUSTOM);
        if (isInsertDB()) {
            DataBaseManager.insertEventLog(eventData);
        } else {
            NetManager.logEvent(PostEventData.create(eventData));
        }
    }

    @Override
    public void trackCustomKVDurationEvent(String eventName, long duration, Properties properties) {
        if (checkInitFailed()) return;
        EventData eventData = EventData.create(eventName, properties, duration, EventData.EventType.CUSTOM);
        if (isInsertDB()) {
            DataBaseManager.insertEventLog(eventData);
        } else {
            NetManager.logEvent(PostEventData.create(eventData));
        }
    }

    @Override
    public void trackSessionEvent(long endTime, String tag) {
        if (checkInitFailed()) return;
        SessionData sessionData = SessionData.create(sessionStart, endTime, tag);
        if (isInsertDB()) {
            DataBaseManager.insertSessionLog(sessionData);
        } else {
            NetManager.logSession(sessionData);
        }
        // generateNewSession resets sessionStart, so SessionData must read the old value before
        // this call.
        generateNewSession();
    }

    private boolean checkInitFailed() {
        if (!isInit.get()) {
            Timber.d("埋点初始化失败，appId为:%s appSecret为：%s", CommonProperties.getInstance().getAppId(),
                    TextUtils.isEmpty(CommonProperties.getInstance().appSecret) ? "" : "***");
            return true;
        }
        if (TextUtils.isEmpty(sessionId)) {
            Timber.d("埋点初始化失败，sessionId为空...");
            return true;
        }
        return false;
    }

    /**
     * A direct network send happens only when the network is available and CommonProperties
     * reports immediate upload.
     */
    private boolean isInsertDB() {
        return !NetWorkUtil.isNetworkAvailable(CommonProperties.getInstance().context)
                || !CommonProperties.getInstance().isUploadImmediate();
    }
}
