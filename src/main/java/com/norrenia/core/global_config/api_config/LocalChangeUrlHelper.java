/*
 * Keeps a list of switchable server addresses as one JSON string in SharedPreferences under a
 * single key. Every operation reads and parses the stored list again, changes it and writes it
 * back whole, so no list is kept in memory between calls. updateUrl marks one address as chosen,
 * getChoseUrl returns it, and isApkInDebug decides whether callers apply it.
 */
package com.norrenia.core.global_config.api_config;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.core.utils.SPUtils;
import com.norrenia.modulecommon.usercenter.ChangeServerEntity;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LocalChangeUrlHelper {
    private static final String MY_SETTING_URL_KEY = "my_setting_url_key";

    /**
     * A missing key yields "", which Gson parses to null, and malformed JSON is caught. Both cases
     * give an empty list, so callers never get null.
     */
    public static List<ChangeServerEntity> getAllUrl(){
        String json = SPUtils.get(MY_SETTING_URL_KEY,"");
        List<ChangeServerEntity> users = new ArrayList<>();
        try {
            users = new Gson().fromJson(json, new TypeToken<ArrayList<ChangeServerEntity>>() {}.getType());

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if(users == null){

            users = new ArrayList<>();
        }
        return users;

    }
    /**
     * Returns the first entry marked chosen, or "" when none is.
     */
    public static String getChoseUrl(){
        String url = "";
        for(ChangeServerEntity changeServerEntity:getAllUrl()){
            if(changeServerEntity.isChose()){
                url = changeServerEntity.getUrl();
                break;
            }
        }
        return url;
    }

    /**
     * Appends the address as not chosen, with no check for duplicates.
     */
    public static void  addUrl(String url){
        List<ChangeServerEntity> urls = getAllUrl();
        urls.add(new ChangeServerEntity(url,false));
        saveAllUrl(urls);
    }
    public static void  reMoveUrl(String url) {
        List<ChangeServerEntity> urls = getAllUrl();
        int nSize = urls.size();
        // Walks backwards so that removing index i doesn't shift entries not yet visited. Every
        // entry with that URL is removed.
        for (int i = nSize - 1; i >= 0; i--) {
            ChangeServerEntity server = urls.get(i);
            if(TextUtils.equals(server.getUrl(),url)) {
                urls.remove(i);
            }
        }
        saveAllUrl(urls);

        getAllUrl().remove(new ChangeServerEntity(url,false));
    }
    /**
     * Marks entries equal to url as chosen and all others as not chosen. If none match, the url is
     * appended already chosen; when isValid rejects the list, existing marks stay and the url is
     * still appended. Null input changes nothing.
     */
    public static void updateUrl(String url){
        if(url == null){
            return;
        }
        boolean changeServerEntity = false;
        List<ChangeServerEntity> changeServerEntitys = getAllUrl();
        if(CommonExtensionMethods.isValid(changeServerEntitys)) {
            for (ChangeServerEntity data : changeServerEntitys) {

                data.setChose(data.getUrl().equals(url));
                if(data.getUrl().equals(url)){
                    changeServerEntity = true;
                }
            }
        }
        if(!changeServerEntity){//没有找到，则新增加已经选择
            changeServerEntitys.add(new ChangeServerEntity(url,true));
        }
        saveAllUrl(changeServerEntitys);
    }

    public static void saveAllUrl(List<ChangeServerEntity> users) {
        //将地址列表转换为json字符串
        String json = new Gson().toJson(users);
        //存入到 SharedPreferences中
        SPUtils.put(MY_SETTING_URL_KEY, json);

    }

    //是否是调试版本
    public static boolean  isApkInDebug(Context context) {
        // Returns false for every context, so the callers shown never apply the chosen address.
        return false;
    }

}
