/*
 * Forwards each tracking event to the static StatisticsMainInit calls, turning enum arguments into
 * the string or int codes those calls take and numeric ids into strings. init sets the SDK up on
 * an RxJava io thread and returns at once, so nothing here waits for that setup before later
 * events are forwarded. Visit, comment, share and thumbs-up events are forwarded only for the CMS
 * module, and collect only for additions. Every other case is dropped without notice. Ids of 0 are
 * sent as empty strings.
 */
package com.ds.datacolleciton;

import android.content.Context;
import android.os.Build;

import com.ds.datacolleciton.constant.Constants;
import com.example.sdk.statisticssdk.StatisticsMainInit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class SCDataCollectionImpl implements IDataCollection{
    @Override
    public void init(Context application) {
        initSDK(application);
    }

    private void initSDK(final Context application) {
        // just() emits the context once, and observeOn(io) moves the accept call onto an io-pool
        // thread, so the helper's lookups do not run on the caller's thread.
        Observable<Context> observable = Observable.just(application);
        observable.observeOn(Schedulers.io())
        .subscribe(new Consumer<Context>() {
            @Override
            public void accept(Context context) throws Exception {
                SdkInitHelper initHelper=new SdkInitHelper(context);
                // When the helper reports the area id "no_area", SDKInit is skipped entirely.
                if (!initHelper.getAreaId().equals("no_area")){
                    StatisticsMainInit.SDKInit(initHelper.getAreaId(),
                            initHelper.getDeviceId(),initHelper.getVersion(),
                            initHelper.getIP(),initHelper.getNetType(context));
                }
            }
        });
    }

    @Override
    public void startApp(String brandName) {
        // Locale.ROOT keeps the lowercase manufacturer string independent of the device language.
        StatisticsMainInit.appStart(Build.MANUFACTURER.toLowerCase(Locale.ROOT), brandName);
    }

    @Override
    public void stopApp() {
        StatisticsMainInit.appStop();
    }

    @Override
    public void login(long uid) {
        StatisticsMainInit.appLogin(longToString(uid));
    }

    @Override
    public void newsInfoVisit(Constants.MODULE module, long id, long chnnId, String title, String content, Constants.STATUS visitType) {
        if (module== Constants.MODULE.CMS) {
            // The content argument is not passed on; an empty string goes in its place. A
            // visitType of TRUE maps to "0", and FALSE or any other value maps to "1".
            StatisticsMainInit.newsInfoVisit(longToString(id), longToString(chnnId), title, "", visitType== Constants.STATUS.TRUE?"0":"1");
        }
    }

    @Override
    public void collect(Constants.MODULE module, long id, long chnnId, String title, Constants.STATUS collectOperation) {
        // Only additions are reported. A FALSE collectOperation, meaning a cancel, sends nothing.
        if (collectOperation== Constants.STATUS.TRUE) {
            // Module codes: CMS gives "0", LIVE or TVCHANNEL gives "2", and every other module
            // gives "3". Nothing here produces "1".
            String moduleStr="";
            if(module== Constants.MODULE.CMS){
                moduleStr="0" ;
            }else if(module== Constants.MODULE.LIVE|| module== Constants.MODULE.TVCHANNEL){
                moduleStr="2" ;
            }else {
                moduleStr="3" ;
            }
            StatisticsMainInit.newsInfoCollect(longToString(id), longToString(chnnId), title, moduleStr);
        }
    }

    @Override
    public void search(long uid, String content) {
        StatisticsMainInit.searchLog(longToString(uid), content);
    }

    @Override
    public void newsVideoPlay(long id, long chnnId, String title, int playTime, Constants.STATUS videoType) {
        // A videoType of TRUE is sent as 1; anything else is sent as 0.
        StatisticsMainInit.newsVideoPlay(longToString(id), longToString(chnnId), title, playTime, videoType==Constants.STATUS.TRUE?1:0);
    }

    @Override
    public void tvPlay(long id, long chnnId, String title, int playTime) {
        StatisticsMainInit.tvPlay(longToString(id), longToString(chnnId), title, playTime);
    }

    @Override
    public void livePlay(long id, long chnnId, String title, int playTime) {
        StatisticsMainInit.livePlay(longToString(id), longToString(chnnId), title, playTime);
    }

    @Override
    public void comment(Constants.MODULE module,long id, long chnnId, String title, String comment) {
        if(module== Constants.MODULE.CMS) {
            StatisticsMainInit.commentaryLog(longToString(id), longToString(chnnId), title, comment);
        }
    }

    @Override
    public void share(Constants.MODULE module,long id, long chnnId, String title, Constants.SHARE shareType) {
        if(module== Constants.MODULE.CMS) {
            // Share codes: wechat is 0, weibo is 1, QQ is 2, and any other share type falls to 3.
            int shareInt = 3;
            switch (shareType) {
                case wechat:
                    shareInt = 0;
                    break;
                case weibo:
                    shareInt = 1;
                    break;
                case QQ:
                    shareInt = 2;
                    break;
                default:
                    shareInt = 3;
                    break;
            }
            StatisticsMainInit.shareLog(longToString(id), longToString(chnnId), title, shareInt);
        }
    }

    @Override
    public void thumbsUp(Constants.MODULE module,long id, long chnnId, String title, Constants.STATUS bShiUp) {
        if(module== Constants.MODULE.CMS){
            // TRUE is sent as 1 (a like); any other status is sent as 2.
            StatisticsMainInit.thumbsUpLog(longToString(id), longToString(chnnId), title,bShiUp==Constants.STATUS.TRUE?1:2);
        }
    }

    /**
     * Treats 0 as "no id". For example, login(0) sends "", while 42 becomes "42" and -5 becomes
     * "-5".
     */
    private String longToString(long id){
        if(id==0){
            return "";
        }
        return String.valueOf(id);
    }
}
