/*
 * Holds dialog button handlers, a configuration flag, and the visitor's custom-action bookkeeping
 * that bots share. Performed actions go into one list. Each bot key keeps a state and the actions
 * it was told of, so getCustomActions returns only what that bot has not yet seen, and
 * updateBotTriggeredActionsList records what it now knows. The bookkeeping methods are static
 * synchronized, so they share the class lock and each one sees the others' changes whole.
 */
package com.zoho.salesiqembed.android.tracking;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The visitor-tracking helpers.
 */
public final class UTSUtil {
    private UTSUtil() {
    }

    /**
     * A button of a dialog shown over the activity was pressed: the dialog is closed, and the
     * confirm button also closes the screen it was shown for.
     */
    public static void c(Activity activity, DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Only the positive button finishes the activity; the negative or neutral button just
        // closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.finish();
        }
    }

    /** A button of a dialog shown on its own was pressed: the dialog is closed, whichever it was. */
    public static void e(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Whether an opened chat waits for the trigger set on the visitor's interaction with the
     * widget: the setting "widget_interaction_trigger" is on.
     */
    public static boolean shouldWaitForWidgetInteractionTrigger() {
        // A missing setting falls back to "false", and Boolean.parseBoolean reads only "true" (in
        // any letter case) as true, so any other text leaves the wait off.
        return Boolean.parseBoolean(app.config.SystemConfig.INSTANCE.getConfigValue("widget_interaction_trigger", "false"));
    }

    /** Where a bot's triggered action stands: carried out, or put off (its wait for the bot timed out). */
    public enum ActionState {
        Triggered,
        Delayed
    }

    /** The custom actions the visitor performed (by name), oldest first. */
    private static final java.util.List<String> performedCustomActions = new java.util.ArrayList<>();

    /** Each bot's (by key) triggered action: its state and the custom actions it was told of. */
    private static final java.util.Map<String, ActionState> botActionStates = new java.util.HashMap<>();
    private static final java.util.Map<String, java.util.List<String>> botCustomActions = new java.util.HashMap<>();

    /** Records that the visitor performed the custom action (a blank name is not one). */
    public static synchronized void performCustomAction(String name) {
        // Null, empty and whitespace-only names are dropped; a repeated name is kept again, so
        // each performance adds one entry.
        if (name == null || name.trim().isEmpty()) {
            return;
        }
        performedCustomActions.add(name);
    }

    /** The custom actions the visitor performed that the bot of this key was not yet told of. */
    public static synchronized java.util.List<String> getCustomActions(String key) {
        // The copy keeps the shared list unchanged. removeAll drops every copy of a told name: if
        // "buy" was performed twice and the bot was told of it once, neither copy is returned.
        java.util.List<String> actions = new java.util.ArrayList<>(performedCustomActions);
        java.util.List<String> told = key == null ? null : botCustomActions.get(key);
        if (told != null) {
            actions.removeAll(told);
        }
        return actions;
    }

    /** Records the state of the bot's (by key) triggered action and the custom actions it now knows of; a null key records nothing. */
    public static synchronized void updateBotTriggeredActionsList(String key, ActionState state, java.util.List<String> customActions) {
        if (key == null) {
            return;
        }
        botActionStates.put(key, state);
        java.util.List<String> told = botCustomActions.get(key);
        // The first update for a key creates its told list even when customActions is null, so
        // later lookups find an empty list, not null.
        if (told == null) {
            told = new java.util.ArrayList<>();
            botCustomActions.put(key, told);
        }
        if (customActions != null) {
            // Told names pile up across updates and are never taken out.
            told.addAll(customActions);
        }
    }

    /** The state of the bot's (by key) triggered action; null while none is recorded. */
    public static synchronized ActionState getBotTriggeredActionState(String key) {
        return botActionStates.get(key);
    }
}
