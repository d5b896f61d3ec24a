package us.zoom.proguard;

/** Makes the services that compose-box parts ask for, for a messenger. */
public class ServiceFactory {

    /** The compose-box shortcut settings of the messenger. */
    public static ComposeShortcutsRepository create(MessengerInstance inst, NavContext navContext) {
        return new ComposeShortcutsRepository() {
            @Override
            public boolean isChatAppEnabled() {
                return inst.isChatAppEnabled();
            }

            @Override
            public boolean isChatAppVisible() {
                return inst.isChatAppVisible();
            }

            @Override
            public boolean isKeyAllowed(String key) {
                return inst.getAllowedShortcutKeys().contains(key);
            }
        };
    }
}
