/*
 * Reads one boolean resource through the given context on every call, so resource qualifiers
 * decide the answer and nothing is cached.
 */
package us.zoom.proguard;

import android.content.Context;

import us.zoom.videomeetings.R;

/** The chat list's top panel settings that come with the app's configuration. */
public final class ChatToolbarUtil {

    private ChatToolbarUtil() {
    }

    /** Whether the panel's "customize" entry is left out (the build's configuration says so). */
    public static boolean isCustomizeHidden(Context context) {
        return context.getResources().getBoolean(R.bool.zm_config_chat_toolbar_customize_hidden);
    }
}
