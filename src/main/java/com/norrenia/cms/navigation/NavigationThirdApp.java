/*
 * Opens another installed app from a navigation item by building a custom URI from the item's
 * channel, channel type and target id fields and firing an ACTION_VIEW intent. navigation reads
 * the three fields and calls goThirdApplication only when all of them are non-empty.
 * goThirdApplication picks the URI per channel, checks for an app that handles it, and passes the
 * URI to startThirdApp. When no handler exists, checkChannel shows a per-channel toast asking the
 * user to install that client, or a generic unsupported-client toast for an unknown channel.
 */
package com.norrenia.cms.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.WeiBoIntentUtil;
import com.norrenia.modulecommon.navigation.INavigation;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.List;

public class NavigationThirdApp implements INavigation {
    @Override
    public void navigation(Context context, INavigationData navigationData) {
        String channel;
        String channelType;
        String targetId;
        // A null fields map launches nothing and shows nothing. The casts expect string values, so
        // a non-string value for any of the three keys throws ClassCastException here.
        if (navigationData.getFieldsMap() != null) {
            channel = (String) navigationData.getFieldsMap().get("channel");
            channelType = (String) navigationData.getFieldsMap().get("channel_type");
            targetId = (String) navigationData.getFieldsMap().get("target_id");
            // All three values must be non-empty, or the item silently does nothing. For example,
            // a map with channel and target_id but no channel_type opens nothing.
            if (!TextUtils.isEmpty(channel)&&!TextUtils.isEmpty(channelType)&&!TextUtils.isEmpty(targetId)) {
                goThirdApplication(context,channel,channelType,targetId);
            }
        }
    }
    /**
     * Maps a channel key to an install-the-client toast. hasApplication calls it when nothing
     * resolves, and startThirdApp calls it when the launch finds no activity. Any unlisted key
     * falls to the default not-supported toast.
     */
    private void checkChannel(Context context,String channel) {
        switch (channel) {
            case "alipay":
                ToastUtils.toastMsgFunction(context, "请先下载支付宝客户端");
                break;
            case "douyin":
                ToastUtils.toastMsgFunction(context, "请先下载抖音客户端");
                break;
            case "huoshan":
                ToastUtils.toastMsgFunction(context, "请先下载火山视频客户端");
                break;
            case "sinaweibo":
                ToastUtils.toastMsgFunction(context, "请先下载新浪微博客户端");
                break;
            case "pipixia":
                ToastUtils.toastMsgFunction(context, "请先下载皮皮虾客户端");
                break;
            case "weishi":
                ToastUtils.toastMsgFunction(context, "请先下载微视客户端");
                break;
            case "xigua":
                ToastUtils.toastMsgFunction(context, "请先下载西瓜视频客户端");
                break;
            case "kuaishou":
                ToastUtils.toastMsgFunction(context, "请先下载快手客户端");
                break;
            case "toutiao":
                ToastUtils.toastMsgFunction(context, "请先下载今日头条客户端");
                break;
            default:
                ToastUtils.toastMsgFunction(context, "暂时不支持当前客户端");
                break;
        }
    }
    private void goThirdApplication(Context context,String channel,String channelType,String targetId) {

        // Each case appends targetId unencoded to a fixed scheme and path. channelType "content"
        // picks the item or detail path, and any other value picks the profile path where the
        // channel has one. An unknown channel reaches default and does nothing, with no toast.
        switch (channel) {
            case "alipay":
                // This check resolves a probe URI of its own rather than the launch URI. When it
                // fails, it shows the toast directly instead of calling checkChannel.
                if (isAliPayInstalled(context)) {
                    String shcemes = "alipayqr://platformapi/startapp?appId=" + targetId;
                    startThirdApp(context,shcemes,channel);
                } else {
                    ToastUtils.toastMsgFunction(context, "请先下载支付宝客户端");
                }
                break;
            case "douyin":
                // hasApplication already shows the install toast when nothing resolves, so no else
                // branch is needed here.
                if (hasApplication(context,"snssdk1128://",channel)) {
                    if (channelType.equals("content")) {
                        String shcemes = "snssdk1128://aweme/detail/" + targetId;
                        startThirdApp(context,shcemes,channel);
                    } else {
                        String shcemes = "snssdk1128://user/profile/" + targetId;
                        startThirdApp(context, shcemes, channel);
                    }
                }
                break;
            case "huoshan":
                if (hasApplication(context,"snssdk1112://",channel)) {
                    if (channelType.equals("content")) {
                        String shcemes = "snssdk1112://item?id=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    } else {
                        String shcemes = "snssdk1112://user/profile/" + targetId;
                        startThirdApp(context,shcemes,channel);
                    }
                }
                break;
            case "sinaweibo":
                // Installation is decided by WeiBoIntentUtil. The missing-app toast here is a
                // generic not-installed message, not the checkChannel text.
                if (WeiBoIntentUtil.isSinaInstalled(context)) {
                    if (channelType.equals("content")) {
                        String shcemes = "sinaweibo://detail?mblogid=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    } else {
                        String shcemes = "sinaweibo://userinfo?uid=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    }
                } else {
                    ToastUtils.toastMsgFunction(context, "应用未安装");
                }
                break;
            case "pipixia":
                // Only the "content" type has a route for this channel, so any other type launches
                // nothing after the install check passes.
                if (hasApplication(context,"bds://",channel)) {
                    if (channelType.equals("content")) {
                        String shcemes = "bds://cell_detail?item_id=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    }
                }
                break;
            case "weishi":
                if (hasApplication(context,"weishi://",channel)) {
                    if (channelType.equals("content")) {
                        String shcemes = "weishi://feed?feed_id=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    } else {
                        String shcemes = "weishi://profile?person_id=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    }
                }
                break;
            case "xigua":
                if (hasApplication(context,"snssdk32://",channel)) {
                    if (channelType.equals("content")) {
                        String shcemes = "snssdk32://detail?groupid=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    }
                }
                break;
            case "kuaishou":
                // No install check runs for this channel. A missing app surfaces as
                // ActivityNotFoundException inside startThirdApp, which then shows the
                // checkChannel toast.
                if (channelType.equals("content")) {
                    String shcemes = "kwai://work/" + targetId;
                    startThirdApp(context,shcemes,channel);
                } else {
                    String shcemes = "kwai://profile/" + targetId;
                    startThirdApp(context,shcemes,channel);
                }
                break;
            case "toutiao":
                if (hasApplication(context,"snssdk141://",channel)) {
                    if (channelType.equals("content")) {
                        String shcemes = "snssdk141://detail?groupid=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    } else {
                        String shcemes = "snssdk141://profile?uid=" + targetId;
                        startThirdApp(context,shcemes,channel);
                    }
                }
                break;
            default:
                break;
        }
    }

    /***
     * 直接打开首选的APP应用
     */
    private void startThirdApp(Context context,String scheme,String channel) {
        try {
            // The intent carries only the action and the URI, with no package, so the system picks
            // the target from the URI filters that apps have registered.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Concatenating with "" turns a null scheme into the text "null" instead of passing
            // null to Uri.parse.
            Uri uri = Uri.parse("" + scheme);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is matched by its toString text. Only a no-activity failure shows the
            // install toast; any other exception is only printed.
            if(e.toString().contains("android.content.ActivityNotFoundException: No Activity found to handle Intent")){
                checkChannel(context,channel);
            }
        }
    }

    /**
     * Returns true when resolveActivity finds an activity for the probe URI. It shows no toast
     * itself.
     */
    public boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private boolean hasApplication(Context context,String scheme,String channel) {
        PackageManager manager = context.getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse(scheme));
        // The URI is only a scheme, so every activity whose filter accepts that scheme is listed.
        // Only the size of the result is used.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        // An empty result shows the install toast as a side effect, so callers do not show one
        // again.
        if (list.size()<=0) {
            checkChannel(context, channel);
        }
        return list.size() > 0;
    }
}
