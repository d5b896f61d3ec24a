// Stand-in for Oc.x_2, an obfuscated class of Airship's preference center (an AAR): an item managing a
// contact's channels of one platform: its id, how channels are added, how the list shows, the add and
// remove prompts, the message shown when there are none and the conditions it shows under.
package Oc;

import java.util.List;

public final class x_2 {
    public final String id;
    public final G3.h platform;
    public final Object display;
    public final Object addPrompt;
    public final Object removePrompt;
    public final String emptyMessage;
    public final List<zc.c> conditions;

    public x_2(String id, G3.h platform, Object display, Object addPrompt, Object removePrompt, String emptyMessage,
            List<zc.c> conditions) {
        this.id = id;
        this.platform = platform;
        this.display = display;
        this.addPrompt = addPrompt;
        this.removePrompt = removePrompt;
        this.emptyMessage = emptyMessage;
        this.conditions = conditions;
    }
}
