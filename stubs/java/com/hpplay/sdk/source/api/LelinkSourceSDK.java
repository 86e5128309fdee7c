// Stand-in for the Hpplay (Lebo) Lelink source SDK's com.hpplay.sdk.source.api.LelinkSourceSDK
// (vendor AAR, not on Maven Central; the real one finds TVs on the LAN and streams to them).
// No network and no streaming: binding succeeds only with a non-empty app id and secret (otherwise
// browsing answers -1, "not authorised"); browsing "finds" the receivers named in the system property
// hpplay.devices (names separated by ';', default one receiver "客厅电视"); connect/play/pause/resume/seek
// keep the cast state and fire the listeners on the main looper. While playing, the position (seconds)
// is reported every second; the media length comes from the system property hpplay.duration
// (seconds, default 0 = live, never completes).
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean bound;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private LelinkServiceInfo connected;
    private CastBean cast;
    private boolean playing;
    private long duration;
    private long position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cast == null || !playing) return;
            position++;
            if (duration > 0 && position >= duration) {
                position = duration;
                report();
                CastBean done = cast;
                playing = false;
                cast = null;
                if (playerListener != null) playerListener.onCompletion(done, 0);
                return;
            }
            report();
            handler.postDelayed(this, 1000);
        }
    };

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * In this stub the context is never used, and any non-empty app id and secret count as bound,
     * whereas the Lelink SDK checks the pair with its authorisation service before browsing works.
     */
    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        bound = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
        handler.post(() -> {
            if (listener != null) listener.onBindCallback(bound);
        });
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
    }

    public void startBrowse() {
        handler.post(() -> {
            if (browseListener == null) return;
            if (!bound) {
                browseListener.onBrowse(IBrowseListener.BROWSE_ERROR_AUTH, null);
                return;
            }
            List<LelinkServiceInfo> found = new ArrayList<>();
            for (String name : System.getProperty("hpplay.devices", "客厅电视").split(";")) {
                if (!name.trim().isEmpty()) found.add(new LelinkServiceInfo(name.trim()));
            }
            browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
        });
    }

    public void stopBrowse() {
        // nothing is searching in the background
    }

    public void connect(LelinkServiceInfo info) {
        connected = info;
        handler.post(() -> {
            if (connectListener != null) connectListener.onConnect(info, IConnectListener.CONNECT_TYPE_LELINK);
        });
    }

    public void disconnect(LelinkServiceInfo info) {
        if (connected == info) {
            stopPlay();
            connected = null;
        }
    }

    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean isLocalFile) {
        handler.removeCallbacks(tick);
        CastBean bean = new CastBean(info, url, mediaType);
        if (info == null || info != connected || TextUtils.isEmpty(url)) {
            handler.post(() -> {
                if (playerListener != null) playerListener.onError(bean, 0, 0);
            });
            return;
        }
        cast = bean;
        playing = true;
        position = 0;
        duration = Long.parseLong(System.getProperty("hpplay.duration", "0"));
        handler.post(() -> {
            if (cast != bean || playerListener == null) return;
            playerListener.onLoading(bean);
            playerListener.onStart(bean);
            report();
        });
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (cast == null || !playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        CastBean bean = cast;
        handler.post(() -> {
            if (playerListener != null) playerListener.onPause(bean);
        });
    }

    public void resume() {
        if (cast == null || playing) return;
        playing = true;
        CastBean bean = cast;
        handler.post(() -> {
            if (playerListener != null) playerListener.onStart(bean);
        });
        handler.postDelayed(tick, 1000);
    }

    public void seekTo(int seconds) {
        if (cast == null) return;
        position = duration > 0 ? Math.min(seconds, duration) : seconds;
        CastBean bean = cast;
        handler.post(() -> {
            if (playerListener == null) return;
            playerListener.onSeekComplete(bean, (int) position);
            report();
        });
    }

    public void stopPlay() {
        handler.removeCallbacks(tick);
        playing = false;
        cast = null;
    }

    private void report() {
        if (playerListener != null && cast != null) playerListener.onPositionUpdate(cast, duration, position);
    }
}
