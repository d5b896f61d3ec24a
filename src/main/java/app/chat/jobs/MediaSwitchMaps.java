/*
 * Builds three lookup tables that turn an enum constant into a small case number, so switches can
 * branch on table[constant.ordinal()]. The tables cover ConversationType, SalesIQChat.Media.Status
 * and SalesIQChat.Media.UserType. They are filled once, when the class is initialized.
 */
package app.chat.jobs;

import com.zoho.livechat.android.models.SalesIQChat;

import app.chat.list.ConversationType;

public abstract class MediaSwitchMaps {
    /**
     * Indexed by ordinal: Chat maps to 1, Call maps to 2, and any other ordinal holds 0.
     */
    public static final int[] $SwitchMap$media$ConversationType;
    public static final int[] $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status;
    public static final int[] $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$UserType;

    // Maps enum ordinals to the case indexes used by switch statements
    static {
        // Sizing by values().length gives every ordinal a slot; slots left unset stay 0, a value
        // no case number uses.
        int[] conversationTypes = new int[ConversationType.values().length];
        try {
            // Each store is guarded on its own, so a constant that is missing at run time leaves
            // only its slot at 0 and class initialization still succeeds.
            conversationTypes[ConversationType.Chat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            conversationTypes[ConversationType.Call.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$media$ConversationType = conversationTypes;
        // For example, if MISSED has ordinal 3, statuses[3] becomes 2, and a switch on
        // statuses[status.ordinal()] takes case 2.
        int[] statuses = new int[SalesIQChat.Media.Status.values().length];
        try {
            statuses[SalesIQChat.Media.Status.ENDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesIQChat.Media.Status.MISSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesIQChat.Media.Status.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesIQChat.Media.Status.CONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesIQChat.Media.Status.INVITED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesIQChat.Media.Status.INITIATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[SalesIQChat.Media.Status.ACCEPTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status = statuses;
        // OPERATOR maps to 1 and VISITOR maps to 2, whatever their ordinals are.
        int[] userTypes = new int[SalesIQChat.Media.UserType.values().length];
        try {
            userTypes[SalesIQChat.Media.UserType.OPERATOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            userTypes[SalesIQChat.Media.UserType.VISITOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$UserType = userTypes;
    }
}
