/*
 * Caches the current user's UserInfo in one static field shared by all callers. Permission checks
 * are answered from this cache, and UserRequestManager fills it when it is empty.
 */
package com.norrenia.serviceaccounts.manager;

import com.norrenia.serviceaccounts.net.requestmanager.UserRequestManager;
import com.norrenia.serviceaccounts.net.response.UserInfo;

import io.reactivex.functions.Consumer;

public class UserInfoManager {

    private static UserInfo userInfo = null;

    /**
     * With nothing cached, fetches the info, stores it and calls itself again to answer from the
     * cache; a failed fetch answers false. Only .post and .post_reply can pass, each also needing
     * its disallow flag off.
     */
    public static void hasPermission( long circleId,String permission, Consumer<Boolean> consumer ){
        if(userInfo==null){
            UserRequestManager.getUserInfo(userInfo -> {
                UserInfoManager.userInfo = userInfo;
                hasPermission(circleId,permission,consumer);
            }, throwable -> {
                consumer.accept(false);
            });
        }else{
            // The try is needed because RxJava's Consumer.accept declares a checked Exception; if
            // it throws, the error is only printed.
            try {
                if(permission.equals(".post")) {
                    consumer.accept(!userInfo.isDisallowPublishTopic() && userInfo.checkPermission(circleId,permission));
                }else if(permission.equals(".post_reply")) {
                    consumer.accept(!userInfo.isDisablePublishReply()&& userInfo.checkPermission(circleId,permission));
                }else{
                    consumer.accept(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    public static void refreshUserInfo(){
        getUserInfo(true,r->{});
    }
    public static void getUserInfo( Consumer<UserInfo> consumer ){
        getUserInfo(false,consumer);
    }
    /**
     * refresh forces a new fetch. A failed fetch passes on the previous cached value, which is
     * null if nothing was ever loaded.
     */
    public static void getUserInfo(boolean refresh, Consumer<UserInfo> consumer ){
        if(refresh||userInfo==null){
            UserRequestManager.getUserInfo(userInfo -> {
                UserInfoManager.userInfo = userInfo;
                consumer.accept(userInfo);
            }, throwable -> {
                consumer.accept(UserInfoManager.userInfo);
            });
        }else{
            try {
                consumer.accept(UserInfoManager.userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
