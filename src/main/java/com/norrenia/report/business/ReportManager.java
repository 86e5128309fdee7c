/*
 * Sends reports and loads report rule lists through HttpUtil, using the current user's token and a
 * server base URL read once when the manager is built. ReportType values are translated two ways:
 * getItemsType picks the rule category that ends the rules URL, and getSourceAndType picks the
 * source and type fields of a report body. Rule lists arrive asynchronously and go to the
 * registered ItemsListener, while report results go to the listener passed with each call.
 */
package com.norrenia.report.business;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;
import com.norrenia.modulecommon.report.model.ReportType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    /**
     * Receives parsed rule lists from getReportItems; while it is null, results are dropped.
     */
    private ItemsListener itemsListener;

    /**
     * Captured in the constructor, so a base URL changed later in AppApiManager is not seen by
     * this instance.
     */
    private String baseUrl;

    /**
     * Keys of the map returned by getSourceAndType.
     */
    public final static String TYPE = "type";
    public final static String SOURCE = "source";

    public interface ItemsListener {
        void getReportItems(ArrayList<String> items);
    }

    public ItemsListener getItemsListener() {
        return itemsListener;
    }

    public void setItemsListener(ItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    public ReportManager() {
        baseUrl = AppApiManager.getInstance().getBaseServerUrl();
    }

    public void report(ReportType reportType, long sourceId, String title, String content, String phone, IHttpResponseListener listener) {
        // The token is read at call time, so each request carries whichever user is current then.
        HttpUtil.doPost(baseUrl + "/public/users/current/report", getParameters(reportType, sourceId, title, content, phone), AppUserManager.getInstance().getCurrentToken(), listener);
    }

    public void getReportItems(ReportType type) {
        // The path ends with the category from getItemsType, so live_chat requests
        // .../public/reports/rules/2, and a type outside that switch leaves an empty last segment.
        HttpUtil.doGet(baseUrl + "/public/reports/rules/" + getItemsType(type), AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
            @Override
            public void onComplete(Object o, String s) {
                try {
                    // The body must be a JSON array; anything else throws JSONException, which is
                    // only printed, so the listener is not called.
                    JSONArray data = new JSONArray(s);
                    ArrayList<String> items = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++) {
                        // Each array element is read as its string form.
                        items.add(data.getString(i));
                    }
                    if (itemsListener != null) {
                        itemsListener.getReportItems(items);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, ApiException e) {
                // Network errors are only printed, and the listener is not told.
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns "1" for general_user, "2" for the reply, comment and chat types, "3" for the show,
     * thread and content types, and an empty string for any other value. A null type throws
     * NullPointerException at the switch.
     */
    public String getItemsType(ReportType type) {
        String itemsType = "";
        switch (type) {
            case general_user:
                itemsType = "1";
                break;
            case community_reply:
            case paike_comment:
            case cms_comment:
            case live_chat:
                itemsType = "2";
                break;
            case live_personal_show:
            case live_activity_show:
            case community_thread:
            case paike_content:
            case cms_content:
                itemsType = "3";
                break;
            default:
                break;
        }
        return itemsType;
    }

    /**
     * Uses the same keys the activity puts in its map. If a put throws, the exception is printed
     * and the partly filled object is still wrapped and sent.
     */
    private HttpParameters getParameters(ReportType type, long sourceId, String title, String content, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", getSourceAndType(type).get("source"))
                    .put("type", getSourceAndType(type).get("type"))
                    .put("source_id", sourceId)
                    .put("title", title)
                    .put("content", content)
                    .put("phone_number", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new HttpParameters(jsonObject);
    }

    /**
     * Type defaults to content and source to empty, so paike_content gives source paike with type
     * content, while a type outside the switch gives both empty. For example, community_reply
     * yields source community and type reply.
     */
    public HashMap<String, String> getSourceAndType(ReportType type) {
        String source = "";
        String typeString = "content";
        switch (type) {
            case live_personal_show:
                source = "live";
                typeString = "personal-show";
                break;
            case live_activity_show:
                source = "live";
                typeString = "activity-show";
                break;
            case community_thread:
                source = "community";
                typeString = "thread";
                break;
            case community_reply:
                source = "community";
                typeString = "reply";
                break;
            case general_user:
                source = "general";
                typeString = "user";
                break;
            case paike_content:
                source = "paike";
                break;
            case paike_comment:
                source = "paike";
                typeString = "comment";
                break;
            case cms_content:
                source = "cms";
                break;
            case cms_comment:
                source = "cms";
                typeString = "comment";
                break;
            case live_chat:
                source = "live";
                typeString = "chat";
                break;
            default:
                typeString = "";
                break;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put(SOURCE, source);
        data.put(TYPE, typeString);
        return data;
    }
}
