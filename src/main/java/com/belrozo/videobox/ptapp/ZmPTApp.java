/*
 * A single shared instance holds one login app, one encryption data manager and one conference
 * app. Each is created once with the instance, and every getter returns that same object, so all
 * callers share its state.
 */
package com.belrozo.videobox.ptapp;

/**
 * The app's core (the native PT app): its sign-in state and its encryption key service. This
 * stands in for the engine: nobody is signed in until the sign-in flow says so.
 */
public class ZmPTApp {
    /**
     * Built eagerly when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ZmPTApp instance = new ZmPTApp();

    private final PTLoginApp loginApp = new PTLoginApp();
    private final EncryptDataMgr encryptDataMgr = new EncryptDataMgr();
    private final PTConfApp confApp = new PTConfApp();

    public static ZmPTApp getInstance() {
        return instance;
    }

    public PTLoginApp getLoginApp() {
        return loginApp;
    }

    public EncryptDataMgr getEncryptDataMgr() {
        return encryptDataMgr;
    }

    /** The core's view of meetings. */
    public PTConfApp getConfApp() {
        return confApp;
    }
}
