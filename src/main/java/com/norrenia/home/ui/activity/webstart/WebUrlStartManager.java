/*
 * Turns an incoming link Uri into in-app navigation. onReceiveIntent keeps the link in the
 * singleton's shared uri field. If the main tab screen is not live, it launches WelcomeAct and
 * leaves the link pending. Otherwise startPageByUri parses the query, picks a SOURCE_TYPE by
 * substring match on the whole Uri, and calls the matching router or module service with IDs read
 * from the parsed query. The pending link is cleared after a routing attempt, whether it succeeded
 * or threw.
 */
package com.norrenia.home.ui.activity.webstart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norrenia.core.utils.IntentUtil;
import com.norrenia.home.repo.MainTabActivityLiveManager;
import com.norrenia.home.ui.activity.splash.WelcomeAct;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulecommon.procamera.IProcameraService;
import com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUrlStartManager {

    private static final WebUrlStartManager instance = new WebUrlStartManager();

    private WebUrlStartManager() {

    }

    public static WebUrlStartManager getInstance() {
        return instance;
    }

    /**
     * Pending link shared by every caller of the singleton; non-null means a link was received but
     * not yet routed.
     */
    private Uri uri;

    public void onReceiveIntent(Context context,Intent intent){
        if (intent == null) {
            return;
        }

        // A pending link takes precedence. The new intent's data is read only when nothing is
        // pending, so a second link that arrives before the first is routed is dropped.
        if (uri == null) {
            uri = intent.getData();
        }

        if (uri == null) {
            return;
        }

        // When the main tab screen is not live, the link stays in uri and only WelcomeAct is
        // started. A later call with any non-null intent, even one carrying no data, then routes
        // the stored link.
        if (MainTabActivityLiveManager.getInstance().isLive()) {
            try {
                startPageByUri(context, uri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }finally {
                uri = null;
            }
        } else {
            Intent welcome = new Intent(context, WelcomeAct.class);
            context.startActivity(welcome);
        }
    }


    private void startPageByUri(Context context, Uri uri) throws Exception {
        //解析参数
        JSONObject object = getParameters(uri);
        //根据链接过来的地址，做不同操作
        switch (getTypeByUri(uri)) {
            case cms_content: // cms的内容
                RouteCenter.cmsRouter().routeContentDetails(context, object.getLong("content_id"));
                break;
            case cms_column://cms的栏目
                RouteCenter.cmsRouter().routeColumn(context, object.getLong("column_id"));
                break;
            case user_home://个人主页
                IntentUtil.gotoPersonHomeAct(context, object.getLong("user_id"));
                break;
            case user_wallet://用户钱包
                IntentUtil.goWallet(context);
                break;
            case day_tasks://任务列表
                ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).navigationIntegralAct(context);
                break;
            case live_activity://直播活动
            case live_personal://个人直播
                //直播间类型，web页没必要区分，只需直播id即可
                ModuleContext.getInstance().getServiceInstanceByType(ILiveRoomService.class).navigationLiveServiceRoomActivity(context, object.getLong("show_id"), false);
                break;
            case paike_content://拍客内容
                ModuleContext.getInstance().getServiceInstanceByType(IProcameraService.class).navigationPaikeDetailFrag(context, object.getLong("content_id"));
                break;
            case paike_activity://拍客活动
                ModuleContext.getInstance().getServiceInstanceByType(IProcameraService.class).navigationPaiKeInfo(context, object.getLong("activity_id"));
                break;
            case community_content://微门户的内容
                ModuleContext.getInstance().getServiceInstanceByType(IServiceAccountsService.class).navigationContentDetails(context, object.getLong("thread_id"));
                break;
            case community_publish://微门户的发布
                // The type parameter selects the publish mode: "video" gives 1 and any other value
                // gives 0. A link without a type key throws here.
                ModuleContext.getInstance().getServiceInstanceByType(IServiceAccountsService.class).routePublish(context, object.getLong("column_id"), "video".equals(object.getString("type")) ? 1 : 0);
                break;
            case community_column://微门户的栏目
                ModuleContext.getInstance().getServiceInstanceByType(IServiceAccountsService.class).navigationContentListActivity(context, object.getLong("column_id"));
                break;

        }
    }

    /**
     * Types are tried in declaration order, and the first whose path fragment appears anywhere in
     * the full Uri string wins. For example, a link ending in sns/column?column_id=12 matches
     * community_column and routes column 12. Reordering the enum can change which type wins when a
     * Uri holds more than one fragment.
     */
    private SOURCE_TYPE getTypeByUri(Uri uri) {
        if (uri != null) {
            for (SOURCE_TYPE type : SOURCE_TYPE.values()) {
                if (uri.toString().contains(type.content)) {
                    return type;
                }
            }
        }
        return SOURCE_TYPE.unknown;
    }

    /**
     * A query value made only of digits is stored as a Long; anything else is stored as its raw
     * string. So id=42 becomes 42L, while id=-5 stays the string "-5". For a repeated name, only
     * the first value is kept.
     */
    private JSONObject getParameters(Uri uri) {
        JSONObject object = new JSONObject();
        try{
            for(String parameter: uri.getQueryParameterNames()){
                String value = uri.getQueryParameter(parameter);
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    object.put(parameter, Long.parseLong(value));
                }else{
                    object.put(parameter, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  object;
    }



    private enum SOURCE_TYPE {
        cms_column("cms/column"),//cms 栏目
        cms_content("portal/node"),//cms 内容
        community_content("sns/node"),//社区内容
        community_publish("sns/publish"),//社区发布
        community_column("sns/column"),//社区栏目
        live_activity("live/quiz"),//直播活动
        live_personal("live/player"),//个人直播
        paike_content("paike/content"),//拍客内容
        paike_activity("paike/activity"),//拍客活动
        user_home("i/vcard"),//用户主页
        user_wallet("user/wallet"),//用户钱包
        day_tasks("market/day-tasks"),//任务列表
        /**
         * Fallback returned when no fragment matches. It has no case in startPageByUri, so an
         * unrecognised link navigates nowhere.
         */
        unknown("unknown");

        private final String content;

        SOURCE_TYPE(String content) {
            this.content = content;
        }
    }
}
