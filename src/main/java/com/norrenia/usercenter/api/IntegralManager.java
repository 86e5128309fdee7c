/*
 * Fetches the current user's daily tasks and account balance and hands the parsed result to the
 * caller's callback. Each method builds an anonymous DataRequest whose jsonToBean turns the
 * response into model objects with Gson. It then issues the request with the current user's token
 * from AppUserManager and attaches the callback. The day-task base URL is read once in the
 * constructor, while the account URL is read each time getMyMoneyInfo runs.
 */
package com.norrenia.usercenter.api;

import android.content.Context;
import android.util.Log;

import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.modulecommon.cms.model.LasaDayTask;
import com.norrenia.modulecommon.liveroom.model.UserMoneyInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralManager {
    private final Context mContext;
    /**
     * Captured when the manager is created, so a later change of the base server URL does not
     * reach getMyDayTask.
     */
    public String severUrl = "";
    public String videoUrl = "";
    public IntegralManager(Context context) {
        mContext = context;
        severUrl = AppApiManager.getInstance().getBaseServerUrl();

    }

    public void getMyDayTask(DataRequest.DataCallback<List<LasaDayTask>> dataCallback){
        String url = severUrl + "/market/public/day-tasks";
        DataRequest<List<LasaDayTask>> taskInfoDataRequest = new DataRequest<List<LasaDayTask>>(mContext) {
            @Override
            public List<LasaDayTask> jsonToBean(JSONObject json) {
                Log.e("getMyDayTask",json.toString());
                if (json != null) {
                    // The tasks are expected under a "result" array; a missing or non-array value
                    // makes the parsed result null.
                    JSONArray taskArr = json.optJSONArray("result");
                    if(taskArr!=null){
                        List<LasaDayTask> taskInfoList = new ArrayList<LasaDayTask>();
                        Gson gson = new Gson();
                        for (int i=0;i<taskArr.length();i++) {
                            // Each element is turned back into JSON text and parsed into a
                            // LasaDayTask, and the list keeps the array's order.
                            LasaDayTask taskInfo = gson.fromJson(taskArr.optJSONObject(i).toString(), LasaDayTask.class);
                            taskInfoList.add(taskInfo);
                        }
                        return taskInfoList;
                    }
                }
                return null;
            }
        };

        taskInfoDataRequest.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setRequestType(DataReuqestType.GET).setToken(AppUserManager.getInstance().getCurrentToken())
                .build(), false).setCallback(dataCallback);

    }

    public void getMyMoneyInfo(DataRequest.DataCallback<UserMoneyInfo> dataCallback){
        String url = AppApiManager.getInstance().getBaseServerUrl()+"/public/users/current/account";
        DataRequest<UserMoneyInfo> integralInfoDataRequest = new DataRequest<UserMoneyInfo>(mContext) {
            @Override
            public UserMoneyInfo jsonToBean(JSONObject json) {
                Gson gson = new Gson();

                // The whole response object, not a nested field, is mapped onto UserMoneyInfo.
                UserMoneyInfo userMoneyInfo = gson.fromJson(json.toString(), UserMoneyInfo.class);

                return userMoneyInfo;
            }
        };
        // No request type is set, so the builder's default applies, unlike the explicit GET in
        // getMyDayTask.
        integralInfoDataRequest.getData(new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false).setCallback(dataCallback);
    }

}
