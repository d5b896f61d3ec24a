// Stand-in for the Facebook SDK's LoginManager (an AAR). A sign-in service gets only a plain
// stand-in: it holds whether someone is signed in, and logOut() ends that.
package com.facebook.login;

public class LoginManager {
    public boolean loggedIn;

    /**
     * Only clears a flag here; the SDK's clears the current token.
     */
    public void logOut() {
        loggedIn = false;
    }
}
