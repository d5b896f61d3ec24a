/*
 * Builds two static lookup tables, one for Message.e_2 and one for Message.f_2, that map each
 * constant's ordinal to a small case number so a switch can branch on that number. They are filled
 * once in the static initializer, and any constant not listed keeps 0.
 */
package app.chat.ui4;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

// Ordinal lookup tables for switches over the message enums.
public abstract class MessageSwitchMaps {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2;
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$f_2;

    static {
        // The array is sized to the number of constants, so every ordinal is a valid index; Sent
        // maps to 1, WaitingForWms to 2, Sending to 3 and Uploading to 4.
        int[] statusOrdinals = new int[Message.e_2.values().length];
        // Each entry has its own try, so a NoSuchFieldError for a constant missing at run time
        // leaves only that slot at 0 and the other entries are still filled.
        try {
            statusOrdinals[Message.e_2.Sent.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusOrdinals[Message.e_2.WaitingForWms.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusOrdinals[Message.e_2.Sending.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusOrdinals[Message.e_2.Uploading.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e_2 = statusOrdinals;
        // Same layout for the second enum: Image maps to 1, Video to 2, Audio to 3, File to 4 and
        // Article to 5, and every other ordinal stays 0.
        int[] typeOrdinals = new int[Message.f_2.values().length];
        try {
            typeOrdinals[Message.f_2.Image.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeOrdinals[Message.f_2.Video.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeOrdinals[Message.f_2.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeOrdinals[Message.f_2.File.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeOrdinals[Message.f_2.Article.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$f_2 = typeOrdinals;
    }
}
