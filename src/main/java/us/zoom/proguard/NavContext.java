/*
 * Gives chat views their text-view factory, notification settings and video recorder from
 * whichever module implements it.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.NotificationSettingMgr;

/** What a chat module gives the views it shows: the factory of its text views, its notification settings. */
public interface NavContext {
    ChatViewFactory getChatViewFactory();

    NotificationSettingMgr getNotificationSettingMgr();

    VideoRecorder getRecorder();
}
