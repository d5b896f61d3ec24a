/*
 * Always gives the app's single chat module, which therefore implements NavContext.
 */
package us.zoom.proguard;

/** The chat module the meeting chat's views use: the app's one chat module. */
public class NavContextHelper {

    public static NavContext getNavContext() {
        return ZoomChatModule.getInstance();
    }
}
