/*
 * One shared instance reports that comments are on; isCommentsEnabled never looks at any setting.
 */
package us.zoom.proguard;

/** The team chat's options: replies under messages are always allowed there. */
public class IMChatOption implements ChatOption {
    private static final IMChatOption instance = new IMChatOption();

    public static IMChatOption getInstance() {
        return instance;
    }

    @Override
    public boolean isCommentsEnabled() {
        return true;
    }
}
