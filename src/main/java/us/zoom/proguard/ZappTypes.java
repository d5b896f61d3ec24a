/*
 * Serves only as a namespace: the private constructor stops instances, and LobbyParam is an
 * immutable holder whose two strings are set once in its constructor and read back through
 * getters.
 */
package us.zoom.proguard;

/** The kinds of data the in-meeting apps (zapps) pass around. */
public final class ZappTypes {
    private ZappTypes() {
    }

    /** An app's lobby the user minimized: the app's id and its name. */
    public static class LobbyParam {
        private final String appId;
        private final String appName;

        public LobbyParam(String appId, String appName) {
            this.appId = appId;
            this.appName = appName;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }
    }
}
