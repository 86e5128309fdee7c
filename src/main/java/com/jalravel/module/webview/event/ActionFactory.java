/*
 * Turns an action event string into the action object that handles it. BasicProtocol parses the
 * string, and its target is compared with a fixed list of literal names from top to bottom; the
 * first equal one decides the class, which receives the original string as given plus the context.
 * Only seven branches also forward the caller's data object, and any target that matches nothing,
 * or is null, yields a plain BaseAction. Every call builds a new object, and the factory keeps no
 * state between calls.
 */
package com.jalravel.module.webview.event;

import android.content.Context;

import com.jalravel.module.webview.event.action.ActionAddExistContact;
import com.jalravel.module.webview.event.action.ActionAlipay;
import com.jalravel.module.webview.event.action.ActionAudioPause;
import com.jalravel.module.webview.event.action.ActionAudioPlay;
import com.jalravel.module.webview.event.action.ActionAudioStop;
import com.jalravel.module.webview.event.action.ActionCloseWebView;
import com.jalravel.module.webview.event.action.ActionCreateNewContact;
import com.jalravel.module.webview.event.action.ActionDatePick;
import com.jalravel.module.webview.event.action.ActionDateTimePick;
import com.jalravel.module.webview.event.action.ActionDelDownloadFile;
import com.jalravel.module.webview.event.action.ActionDeleteFile;
import com.jalravel.module.webview.event.action.ActionDial;
import com.jalravel.module.webview.event.action.ActionDownloadFile;
import com.jalravel.module.webview.event.action.ActionEmail;
import com.jalravel.module.webview.event.action.ActionEnlargePicture;
import com.jalravel.module.webview.event.action.ActionFileList;
import com.jalravel.module.webview.event.action.ActionGetLocation;
import com.jalravel.module.webview.event.action.ActionGetThemeStyle;
import com.jalravel.module.webview.event.action.ActionGetTitleBarAttrs;
import com.jalravel.module.webview.event.action.ActionGetUserInfo;
import com.jalravel.module.webview.event.action.ActionHasNetwork;
import com.jalravel.module.webview.event.action.ActionHttpGet;
import com.jalravel.module.webview.event.action.ActionHttpPost;
import com.jalravel.module.webview.event.action.ActionLaunchApp;
import com.jalravel.module.webview.event.action.ActionNetstate;
import com.jalravel.module.webview.event.action.ActionObtainSystemDevice;
import com.jalravel.module.webview.event.action.ActionOpenFile;
import com.jalravel.module.webview.event.action.ActionPay;
import com.jalravel.module.webview.event.action.ActionPhotoSelect;
import com.jalravel.module.webview.event.action.ActionPreviewImages;
import com.jalravel.module.webview.event.action.ActionQrScan;
import com.jalravel.module.webview.event.action.ActionRecordCancel;
import com.jalravel.module.webview.event.action.ActionRecordFinish;
import com.jalravel.module.webview.event.action.ActionRecordPause;
import com.jalravel.module.webview.event.action.ActionRecordRemove;
import com.jalravel.module.webview.event.action.ActionRecordStart;
import com.jalravel.module.webview.event.action.ActionRecordUpload;
import com.jalravel.module.webview.event.action.ActionResetSetting;
import com.jalravel.module.webview.event.action.ActionSendSms;
import com.jalravel.module.webview.event.action.ActionSession;
import com.jalravel.module.webview.event.action.ActionShareApp;
import com.jalravel.module.webview.event.action.ActionTimePick;
import com.jalravel.module.webview.event.action.ActionUploadAvatar;
import com.jalravel.module.webview.event.action.ActionUploadFile;
import com.jalravel.module.webview.event.action.ActionVersion;
import com.jalravel.module.webview.event.action.ActionVideoPlay;
import com.jalravel.module.webview.event.action.ActionVideoRecord;
import com.jalravel.module.webview.event.action.ActionViewSetting;
import com.jalravel.module.webview.event.action.BaseAction;

public class ActionFactory {

    public static BaseAction instanceAction(String eventStr, Object data, Context context) {
        BasicProtocol protocol = new BasicProtocol(eventStr);
        // The target is the whole path after the name up to any question mark, so a path with an
        // extra segment such as http-get/extra equals none of the literals and falls through to
        // BaseAction.
        String target = protocol.getTarget();

        // Literals sit on the left of equals, so a null target from a null or empty eventStr never
        // throws and simply fails every test. Matching is exact and case-sensitive: Photo or
        // photo/ does not match.
        if ("photo".equals(target)) {
            // Only the raw eventStr is handed over, not the parsed protocol or its parameter map.
            return new ActionPhotoSelect(eventStr, context);
        }
        if ("qr-scan".equals(target)) {
            return new ActionQrScan(eventStr, context);
        }

        if ("upload-avatar".equals(target)) {
            return new ActionUploadAvatar(eventStr, context);
        }

        if ("upload-file".equals(target)) {
            return new ActionUploadFile(eventStr, context);
        }

        // This branch and the next five (file delete, file open, the two network checks and file
        // list), plus view-settings further down, are the only ones that forward data; every other
        // constructor drops it.
        if ("file-down".equals(target)) {
            return new ActionDownloadFile(eventStr, context, data);
        }
        if ("file-delete".equals(target)) {
            return new ActionDeleteFile(eventStr, context, data);
        }
        if ("file-open".equals(target)) {
            return new ActionOpenFile(eventStr, context, data);
        }

        if ("has-network".equals(target)) {
            return new ActionHasNetwork(eventStr, context, data);
        }

        if("netstate".equals(target)) {
            return new ActionNetstate(eventStr, context, data);
        }

        if ("file-list".equals(target)) {
            return new ActionFileList(eventStr, context, data);
        }

        if ("get-theme-style".equals(target)) {
            return new ActionGetThemeStyle(eventStr, context);
        }
        if ("location".equals(target)) {
            return new ActionGetLocation(eventStr, context);
        }
        // Because equals needs the whole string, datetime-pick is never taken for date-pick or
        // time-pick despite sharing their words.
        if ("date-pick".equals(target)) {
            return new ActionDatePick(eventStr, context);
        }
        if ("time-pick".equals(target)) {
            return new ActionTimePick(eventStr, context);
        }
        if ("datetime-pick".equals(target)) {
            return new ActionDateTimePick(eventStr, context);
        }

        //录音
        if ("start-sound-record".equals(target)) {
            // The recording steps are six separate targets, each creating a fresh object per
            // event, so this factory holds no state linking a start to its later pause, finish or
            // upload.
            return new ActionRecordStart(eventStr, context);
        }

        if ("pause-sound-record".equals(target)) {
            return new ActionRecordPause(eventStr, context);
        }

        if ("cancel-sound-record".equals(target)) {
            return new ActionRecordCancel(eventStr, context);
        }

        if ("finish-sound-record".equals(target)) {
            return new ActionRecordFinish(eventStr, context);
        }

        if ("remove-sound-record".equals(target)) {
            return new ActionRecordRemove(eventStr, context);
        }

        if ("upload-sound".equals(target)) {
            return new ActionRecordUpload(eventStr, context);
        }

        //播放语音
        if ("play-sound".equals(target)) {
            // Playback likewise splits into play, pause and stop targets, each a separate new
            // object per event.
            return new ActionAudioPlay(eventStr, context);
        }

        if ("pause-play-sound".equals(target)) {
            return new ActionAudioPause(eventStr, context);
        }

        if ("stop-play-sound".equals(target)) {
            return new ActionAudioStop(eventStr, context);
        }

        if ("send-sms".equals(target)) {
            return new ActionSendSms(eventStr, context);
        }
        if ("dial".equals(target)) {
            return new ActionDial(eventStr, context);
        }

        if ("email".equals(target)) {
            return new ActionEmail(eventStr, context);
        }

        if ("reset-setting".equals(target)) {
            return new ActionResetSetting(eventStr, context);
        }

        if ("enlarge-picture".equals(target)) {
            return new ActionEnlargePicture(eventStr, context);
        }

        // Unlike the file and network actions above, this constructor takes data before context.
        if ("view-settings".equals(target)) {
            return new ActionViewSetting(eventStr, data, context);
        }
        if ("init-video".equals(target)) {
            return new ActionVideoPlay(eventStr, context);
        }
        if ("system-device".equals(target)) {
            return new ActionObtainSystemDevice(eventStr, context);
        }
        if ("del-download-file".equals(target)) {
            return new ActionDelDownloadFile(eventStr, context);
        }
        if ("create-new-contact".equals(target)) {
            return new ActionCreateNewContact(eventStr, context);
        }
        if ("add-exist-contact".equals(target)) {
            return new ActionAddExistContact(eventStr, context);
        }
        if ("close-web-view".equals(target)) {
            return new ActionCloseWebView(eventStr, context);
        }

        //http-post
        if ("http-post".equals(target)) {
            // Neither HTTP action is given the data argument, only the event string and context.
            return new ActionHttpPost(eventStr, context);
        }

        //umsapp://action/http-get
        if ("http-get".equals(target)) {
            return new ActionHttpGet(eventStr, context);
        }
        // pay and alipay are distinct exact targets with different classes.
        if ("pay".equals(target)) {
            return new ActionPay(eventStr, context);
        }
        if ("alipay".equals(target)) {
            return new ActionAlipay(eventStr, context);
        }
        if ("get-title-bar-attrs".equals(target)) {
            return new ActionGetTitleBarAttrs(eventStr, context);
        }

        // The same share-app target under the view name is handled by ViewFactory instead, so the
        // protocol name, checked in EventFactory, decides which object is built.
        if("share-app".equals(target)) {
            return new ActionShareApp(eventStr, context);
        }

        if ("video-record".equals(target)) {
            return new ActionVideoRecord(eventStr, context);
        }

        if ("launch-app".equals(target)) {
            return new ActionLaunchApp(eventStr, context);
        }

        if ("preview-images".equals(target)) {
            return new ActionPreviewImages(eventStr, context);
        }

        //umsapp://action/msession
        if("msession".equals(target)) {
            return new ActionSession(eventStr, context);
        }

        if("get-user-info".equals(target)) {
            return new ActionGetUserInfo(eventStr, context);
        }

        //检查更新
        if ("version".equals(target)
                || "check-update".equals(target)) {
            // This is the only branch accepting two names: version and check-update both produce
            // ActionVersion.
            return new ActionVersion(eventStr, context);
        }

        // Fallback for unmatched or null targets; it still gets the event string and context but
        // not data, so an unknown action is not reported as an error here.
        return new BaseAction(eventStr, context);

    }
}
