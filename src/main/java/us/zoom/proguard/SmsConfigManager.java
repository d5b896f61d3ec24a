/*
 * An eagerly created singleton holding one Config that is never replaced, so every getConfig
 * caller reads and changes the same settings.
 */
package us.zoom.proguard;

/** The phone account's text-message settings. */
public class SmsConfigManager {
    private static final SmsConfigManager instance = new SmsConfigManager();
    private final Config config = new Config();

    /** Whether searches take in text messages. */
    public static class Config {
        /**
         * Starts false until setSMSSearchEnabled is called.
         */
        private boolean smsSearchEnabled;

        public boolean isSMSSearchEnabled() {
            return smsSearchEnabled;
        }

        public void setSMSSearchEnabled(boolean enabled) {
            smsSearchEnabled = enabled;
        }
    }

    public static SmsConfigManager getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }
}
