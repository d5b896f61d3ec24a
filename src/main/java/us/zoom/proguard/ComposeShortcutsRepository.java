package us.zoom.proguard;

/** The compose-box shortcut settings of a messenger: chat apps, and the shortcut keys allowed. */
public interface ComposeShortcutsRepository {
    boolean isChatAppEnabled();

    /** Whether chat apps show even where the account restricts them. */
    boolean isChatAppVisible();

    boolean isKeyAllowed(String key);
}
