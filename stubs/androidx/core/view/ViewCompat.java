// Stand-in for androidx.core.view.ViewCompat (AndroidX core, an AAR), its obfuscated accessibility
// calls: l removes the custom accessibility action with an id from a view, i notifies that the
// view's accessibility state changed, m replaces an action with one that runs a command.
package androidx.core.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ViewCompat {
    private static final Map<View, Map<Integer, Object>> ACTIONS = new WeakHashMap<>();

    private ViewCompat() {
    }

    /** The commands of the view's custom actions, by action id (what a screen reader offers). */
    public static synchronized Map<Integer, Object> getActions(View view) {
        Map<Integer, Object> actions = ACTIONS.get(view);
        return actions == null ? new LinkedHashMap<>() : new LinkedHashMap<>(actions);
    }

    /** Removes the action with this id from the view. */
    public static synchronized void l(int actionId, View view) {
        Map<Integer, Object> actions = ACTIONS.get(view);
        if (actions != null) {
            actions.remove(actionId);
        }
    }

    /** Tells accessibility services that the view's state changed (of the given change types). */
    public static void i(int changeTypes, View view) {
        if (view.isAttachedToWindow() && view.getParent() != null) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            event.setContentChangeTypes(changeTypes);
            view.getParent().requestSendAccessibilityEvent(view, event);
        }
    }

    /**
     * Replaces the view's action of the same id by one that runs command. action is the
     * accessibility action (its getId gives the id), label an optional new label.
     */
    public static synchronized void m(View view, Object action, CharSequence label, Object command) {
        int id;
        try {
            id = (Integer) action.getClass().getMethod("getId").invoke(action);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Not an accessibility action: " + action, e);
        }
        Map<Integer, Object> actions = ACTIONS.get(view);
        if (actions == null) {
            actions = new LinkedHashMap<>();
            ACTIONS.put(view, actions);
        }
        actions.put(id, command);
    }

    /** An animator for the view's properties. */
    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }

    /** Asks for the window insets to be dispatched to the view again. */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** Has the view's window insets go through listener (none when null). */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
        } else {
            view.setOnApplyWindowInsetsListener((v, insets) ->
                    listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets)).toWindowInsets());
        }
    }

    /** Applies the insets to the view as it applies them itself; the insets it leaves. */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return WindowInsetsCompat.toWindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()));
    }
}
