/*
 * Mirrors ActivityLifecycle for fragments. Each fragment start reports a page entry and stores a
 * PageVisitData built with the page name of the previously started fragment. Each stop reports the
 * exit and a visit record. One instance is shared by all activities, so currentFragmentName
 * follows the last fragment started in any of them.
 */
package com.ds.analysis.delegate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ds.analysis.AnalysisService;

import java.util.HashMap;

public class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {

    private String currentFragmentName;
    private HashMap<Integer,PageVisitData> pageMap=new HashMap<>();

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
        String activityName = getPageName(f);
        AnalysisService.pageIn(activityName);
        pageMap.put(System.identityHashCode(f), new PageVisitData(currentFragmentName));
        currentFragmentName=activityName;
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
        String activityName = getPageName(f);
        AnalysisService.pageOut(activityName);
        PageVisitData pageVisitData = pageMap.remove(System.identityHashCode(f));
        if (pageVisitData != null) {
            AnalysisService.pageVisit(activityName,pageVisitData.getPrePage(),
                    pageVisitData.getPageStart(), System.currentTimeMillis());
        }
    }

    /**
     * Qualifies the fragment by its host, giving for example
     * "com.app.MainActivity#com.app.HomeFragment"; a fragment with no activity uses only its own
     * class name.
     */
    private String getPageName(Fragment f){
        if(f.getActivity()!=null){
            return f.getActivity().getClass().getName()+"#"+f.getClass().getName();
        }
        return f.getClass().getName();
    }
}
