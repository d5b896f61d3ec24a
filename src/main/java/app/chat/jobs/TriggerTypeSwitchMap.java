/*
 * Builds a lookup table that turns Trigger.Type into a case number; only SendChatInvite is mapped,
 * to 1. The table is filled once, when the class is initialized.
 */
package app.chat.jobs;

import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger;

public abstract class TriggerTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$triggers$domain$entities$Trigger$Type;

    // Maps enum ordinals to the case indexes used by switch statements
    static {
        int[] triggerTypes = new int[Trigger.Type.values().length];
        try {
            // Any other trigger type keeps 0, and a missing constant leaves the table all zeros
            // rather than failing class initialization.
            triggerTypes[Trigger.Type.SendChatInvite.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$modules$triggers$domain$entities$Trigger$Type = triggerTypes;
    }
}
