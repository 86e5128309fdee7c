/*
 * Routes a tapped announcement by its type. Type 1 opens a web page through the service-account
 * invoke, using the announcement's name and url. Type 2 fetches a topic by id and opens its
 * content details. Any other type does nothing.
 */
package com.norrenia.serviceaccounts.manager;

import android.content.Context;

import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.AnnouncementResponse;

public class AnnouncementNavigationManager {

    public static void navigation(Context context, AnnouncementResponse.Announcement announcement) {
        switch (announcement.getType()){
            case 1:
                if(ServiceAccountManager.getInstance().getServiceAccountInvoke() != null){
                    ServiceAccountManager.getInstance().getServiceAccountInvoke().navigationWeb(context, announcement.getName(),announcement.getUr());
                }
                break;
            case 2:
                // For type 2 the url field holds a numeric thread id; a non-numeric value makes
                // parseLong throw NumberFormatException.
                long threadId = Long.parseLong(announcement.getUr());
                TopicRequestManager.getTopic(threadId, commend -> ContentDetailsNavigationManager.navigationContentDetails(context, commend), Throwable::printStackTrace);
                break;
            default:
                break;
        }
    }
}
