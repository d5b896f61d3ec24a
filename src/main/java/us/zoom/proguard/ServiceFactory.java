/*
 * Keeps one place that builds the shortcut settings, so callers see only the
 * ComposeShortcutsRepository type.
 */
package us.zoom.proguard;

import com.belrozo.videobox.repository.CustomizeComposeShortcutsRepository;

/** Makes the services that compose-box parts ask for, for a messenger. */
public class ServiceFactory {

    /** The compose-box shortcut settings of the messenger. */
    public static ComposeShortcutsRepository create(MessengerInstance inst, NavContext navContext) {
        // Returns a new instance on every call; nothing is cached.
        return new CustomizeComposeShortcutsRepository(inst, navContext);
    }
}
