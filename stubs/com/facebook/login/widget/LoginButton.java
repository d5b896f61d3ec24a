// Stand-in for the Facebook SDK's LoginButton (an AAR). LoginClickListener.a(manager, dialog,
// which) is the hook of its "log out?" confirmation dialog: the confirm button logs out.
package com.facebook.login.widget;

import android.content.DialogInterface;

import com.facebook.login.LoginManager;

public class LoginButton {
    public static class LoginClickListener {
        public static void a(LoginManager loginManager, DialogInterface dialogInterface, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                loginManager.logOut();
            }
        }
    }
}
