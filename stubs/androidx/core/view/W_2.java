// Stand-in for androidx.core.view.W_2, an obfuscated class of AndroidX core's ViewCompat (an AAR):
// j gives the insets a view leaves after its own handling (this stand-in's views handle none); c
// dispatches insets to a view, which keeps the last ones dispatched to it (read with dispatched); o
// posts a task to run on the view's next animation frame.
package androidx.core.view;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class W_2 {
    private static final WeakHashMap<View, E0_2> DISPATCHED = new WeakHashMap<>();

    private W_2() {
    }

    public static E0_2 j(View view, E0_2 insets) {
        return insets;
    }

    /** Dispatches insets to view; gives back what it left (all of them: these views handle none). */
    public static E0_2 c(View view, E0_2 insets) {
        // Nothing reaches the view or its children here; the insets are only recorded.
        // ViewCompat's dispatchApplyWindowInsets hands them to the view.
        synchronized (DISPATCHED) {
            DISPATCHED.put(view, insets);
        }
        return insets;
    }

    /** The last insets dispatched to view, or null. */
    public static E0_2 dispatched(View view) {
        synchronized (DISPATCHED) {
            return DISPATCHED.get(view);
        }
    }

    public static void o(View view, Runnable task) {
        view.postOnAnimation(task);
    }
    /** The insets last dispatched to each view (the map dispatched reads). */
    public static final WeakHashMap<View, E0_2> a = DISPATCHED;

    /**
     * Replaces the accessibility action of view with one announced as label (m): the view's
     * accessibility delegate adds it to the node info it gives.
     */
    public static void m(View view, android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction action, CharSequence label, Object command) {
        final android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction labelled =
                new android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction(action.getId(), label);
        // command is ignored here, so performing the action runs nothing. ViewCompat's
        // replaceAccessibilityAction runs the command.
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, android.view.accessibility.AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(action);
                info.addAction(labelled);
            }
        });
    }
}
