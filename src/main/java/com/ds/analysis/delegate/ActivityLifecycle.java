/*
 * Reports activity lifecycle callbacks to AnalysisService as page entries, exits and visits, and
 * uses them to detect foreground, background and app exit. Two counters track activities that are
 * created but not destroyed, and started but not stopped. When the started count drops to zero, a
 * session event is queued ten seconds later on a main-thread handler, and the next start cancels
 * it. The shared FragmentLifecycle is registered on every FragmentActivity, so fragments are
 * tracked the same way.
 */
package com.ds.analysis.delegate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ds.analysis.AnalysisService;

import java.util.HashMap;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities created and not yet destroyed; when it reaches zero in
     * onActivityDestroyed, the app has no activities left.
     */
    private int createdCounter = 0;
    private int startedCounter = 0;

    private String currentActivityName;
    /**
     * Keyed by System.identityHashCode, so two live instances of the same activity class get
     * separate entries.
     */
    private HashMap<Integer,PageVisitData> pageMap=new HashMap<>();

    private FragmentLifecycle fragmentLifecycle=new FragmentLifecycle();

    private Handler handler=new Handler(Looper.getMainLooper());

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCounter++;
        // Passing true also registers the callbacks on nested child fragment managers.
        if(activity instanceof FragmentActivity){
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentLifecycle,true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Cancels a queued session event, so leaving and coming back within ten seconds sends
        // none.
        handler.removeCallbacksAndMessages(null);
        if (startedCounter == 0) {
            //如果处于后台，那么返回前台
            AnalysisService.AppEnterForeground();
        }
        String activityName = activity.getClass().getName();
        AnalysisService.pageIn(activityName);
        // currentActivityName still holds the previous page at this point, so the stored entry
        // records where the user came from before the name is overwritten below.
        pageMap.put(System.identityHashCode(activity), new PageVisitData(currentActivityName));
        currentActivityName=activityName;
        startedCounter++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Also set on resume, so returning to an earlier activity that never stopped still makes
        // it the current page.
        currentActivityName=activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        String activityName = activity.getClass().getName();
        AnalysisService.pageOut(activityName);
        PageVisitData pageVisitData = pageMap.remove(System.identityHashCode(activity));
        // An activity stopped without a matching start entry produces no visit record.
        if (pageVisitData != null) {
            AnalysisService.pageVisit(activityName, pageVisitData.getPrePage(),
                    pageVisitData.getPageStart(), System.currentTimeMillis());
        }
        startedCounter--;
        // Example: pressing Home with one activity takes the counter from 1 to 0 and reports
        // background; a rotation or a finishing activity skips this branch.
        if (startedCounter == 0 && !activity.isChangingConfigurations() && !activity.isFinishing()) {
            //切换到后台，会话结束事件延迟10秒发送，期间回到前台则取消
            AnalysisService.AppEnterBackground();
            // The lambda reads currentActivityName when it runs after 10000 ms, not when it is
            // posted.
            handler.postDelayed(() -> AnalysisService.sessionEvent(System.currentTimeMillis(),currentActivityName),10000);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        --createdCounter;
        if (createdCounter == 0 && !activity.isChangingConfigurations()) {
            AnalysisService.sessionEvent(System.currentTimeMillis(),currentActivityName);
            AnalysisService.AppExit();
        }
    }
}
