/*
 * Gate for actions that need a signed-in user: checkLogin also opens LogonAuthDilog when nobody is
 * logged in.
 */
package com.norrenia.login.widget;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.norrenia.core.global_config.user_config.AppUserManager;

public class IsLoginCheck {
    private FragmentActivity context;

    public IsLoginCheck(Context context) {
        // Throws ClassCastException unless the caller passes a FragmentActivity.
        this.context = (FragmentActivity) context;
    }

    public boolean checkLogin() {
        if (AppUserManager.getInstance().isLogin()) {
            return true;
        } else {
            LogonAuthDilog dilog = new LogonAuthDilog(context);
            dilog.show ();
            return  false;
        }
    }

    public boolean checkLoginResult() {
        if (AppUserManager.getInstance().isLogin()) {
            return true;
        } else {
           return false;
        }
    }



}
