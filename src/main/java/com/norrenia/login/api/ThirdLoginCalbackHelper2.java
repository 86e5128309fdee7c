/*
 * Single shared relay between the third-party login SDK and the login screens. Each result is
 * stored in the fields. If any listener is registered, the result is forwarded at once; otherwise
 * availableCallBack is raised so the next screen can read the stored result. Listeners are kept
 * without duplicates and called in the order they were added.
 */
package com.norrenia.login.api;

import com.norrenia.thirdloginandshare.login.AbsThirdLogin;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方授权结果的中转：授权回来时有登录框在听就转给它们，没有就留着（isAvailableCallBack），
 * 等下一个登录框打开时取用。
 */
public class ThirdLoginCalbackHelper2 implements AbsThirdLogin.OnThirdLoginListener {

    private static final ThirdLoginCalbackHelper2 instance = new ThirdLoginCalbackHelper2();

    private final List<AbsThirdLogin.OnThirdLoginListener> listeners = new ArrayList<>();
    private boolean availableCallBack;
    private boolean error;
    private String accessToken;
    private String openId;
    private int thirdType;

    public static ThirdLoginCalbackHelper2 getInstance() {
        return instance;
    }

    public void addOnThirdLoginListener(AbsThirdLogin.OnThirdLoginListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnThirdLoginListener(AbsThirdLogin.OnThirdLoginListener listener) {
        listeners.remove(listener);
    }

    /**
     * 有一个尚未交出的授权结果；读取后即清除。
     */
    public boolean isAvailableCallBack() {
        boolean available = availableCallBack;
        // Reading clears the flag, so a stored result is handed out at most once.
        availableCallBack = false;
        return available;
    }

    public boolean isError() {
        return error;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public int getThirdType() {
        return thirdType;
    }

    @Override
    public void onThirdLoginCompelete(String accessToken, String openId, int type) {
        this.error = false;
        this.accessToken = accessToken;
        this.openId = openId;
        this.thirdType = type;
        if (listeners.isEmpty()) {
            availableCallBack = true;
            return;
        }
        // Iterating over a copy lets a listener remove itself during the callback, as
        // LoginActivity does, without a ConcurrentModificationException.
        for (AbsThirdLogin.OnThirdLoginListener l : new ArrayList<>(listeners)) {
            l.onThirdLoginCompelete(accessToken, openId, type);
        }
    }

    @Override
    public void onThirdLoginError(int type) {
        // On error, the token and openId from an earlier success are left in place, so check
        // isError before reading them.
        this.error = true;
        this.thirdType = type;
        if (listeners.isEmpty()) {
            availableCallBack = true;
            return;
        }
        for (AbsThirdLogin.OnThirdLoginListener l : new ArrayList<>(listeners)) {
            l.onThirdLoginError(type);
        }
    }
}
