/*
 * Handles a focus event for the view hosted by a FocusGroupNode. Entering asks y1.f_2.y to focus
 * the host view in the event's direction and sets event.b when that call returns false. Leaving
 * searches the root view with FocusFinder, starting from the last focused view or from the focus
 * rectangle. It keeps focus inside the host only when the found view is a descendant; otherwise
 * the root view must take focus.
 */
package app.viewinterop

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

/**
 * Moves focus into (kind 0) or out of (other kinds) the hosted view.
 */
class ViewFocusAction(
    private val host: FocusGroupNode,
    private val kind: Int
) : Function1<y1.a_2, Unit> {
    override fun invoke(event: y1.a_2) {
        when (kind) {
            0 -> {
                val hostView = FocusViews.hostView(host)
                // If the host already holds or contains focus, nothing changes and event.b is left
                // as is.
                if (hostView.isFocused || hostView.hasFocus()) {
                    return
                }
                val focusOwner = T1.f_2.x(host).focusOwner
                val rootView = T1.f_2.y(host)
                val direction = y1.f_2.C(event.a)
                val focusRect = FocusViews.focusRect(focusOwner, rootView, hostView)
                if (!y1.f_2.y(hostView, direction, focusRect)) {
                    event.b = true
                }
            }

            else -> {
                val hostView = FocusViews.hostView(host)
                if (!hostView.hasFocus()) {
                    return
                }
                val focusOwner = T1.f_2.x(host).focusOwner
                val rootView = T1.f_2.y(host)
                // A host that is not a ViewGroup has no children to search, so focus goes straight
                // to the root view; check throws IllegalStateException if requestFocus returns
                // false.
                if (hostView !is ViewGroup) {
                    check(rootView.requestFocus()) { "host view did not take focus" }
                    return
                }
                val focusRect = FocusViews.focusRect(focusOwner, rootView, hostView)
                // When y1.f_2.C returns null, the search runs with FOCUS_DOWN.
                val direction = y1.f_2.C(event.a) ?: View.FOCUS_DOWN
                var nextView: View?
                val focusFinder = FocusFinder.getInstance()
                val lastFocusedView = host.lastFocusedView
                // The search starts from the remembered view when there is one, and from the focus
                // rectangle otherwise.
                if (lastFocusedView != null) {
                    val safeRootView = rootView as ViewGroup
                    nextView = focusFinder.findNextFocus(safeRootView, lastFocusedView, direction)
                } else {
                    val safeRootView = rootView as ViewGroup
                    nextView =
                        focusFinder.findNextFocusFromRect(safeRootView, focusRect, direction)
                }
                // A null result or a view outside the host hands focus to the root view.
                if (nextView == null || !FocusViews.isDescendant(hostView, nextView)) {
                    check(rootView.requestFocus()) { "host view did not take focus" }
                    return
                }
                // event.b is set only when a descendant took focus.
                nextView.requestFocus(direction, focusRect)
                event.b = true
            }
        }
    }
}
