/*
 * Wraps a settings lookup with null guards.
 */
package us.zoom.proguard;

/** Tests on compose-box shortcuts. */
public class ShortcutOptUtils {

    /** A shortcut is available when the settings allow its key. */
    public static boolean isOptAvailable(ComposeShortcutsRepository service, String key) {
        // A null service or key gives false without asking the settings.
        return service != null && key != null && service.isKeyAllowed(key);
    }
}
