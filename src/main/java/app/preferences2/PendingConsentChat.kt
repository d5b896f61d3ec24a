/*
 * Bundles many small deferred actions into one no-argument function. An integer kind selects the
 * action, and two untyped values supply its inputs, with types that depend on that kind. Some
 * kinds navigate by setting extras on a route and calling AppUtils.navigateToPage. Others update
 * launcher layout, forward an event, copy a value, or build log and status strings. The second
 * constructor fixes kind 6, a page-order check on a capture controller. Every branch casts its
 * inputs, so values of the wrong type throw ClassCastException.
 */
package app.preferences2

import androidx.navigation.NavHostController
import capture.CaptureController
import com.seldevel.debugger.ui.F_2
import events.Event
import events.EventListenerHolder
import extras.ActionEvent
import extras.PageExtras
import extras.ScreenExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.K_2
import kotlin.jvm.internal.Lambda
import app.logging.LogMessage
import app.launcher.LauncherViews as Drawable
import app.launcher.LauncherDragListener
import app.launcher.LauncherManager
import app.navigation.HomeRoute
import app.navigation.PageRoute
import app.navigation.PagerRoute
import webview.player.PagerContext
import requests.Request2
import requests.Result
import app.support2.AppUtils
import survey.PageState
import survey.StateHolder
import values.ValueSource

class PendingConsentChat : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) : super(0) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(second: String?, first: CaptureController) : super(0) {
        this.kind = 6
        this.second = second
        this.first = first
    }

    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val controller = first as F_2
                val userExtras = second as ActionEvent
                controller.invoke(userExtras.action)
                return Unit
            }

            1 -> {
                val launch = first as Drawable
                // Copies the last touch coordinates from the drag listener into the view's layout
                // params before the relayout; null layoutParams makes the !! throw.
                launch.layoutParams!!.y = (second as LauncherDragListener).lastTouchY
                launch.layoutParams!!.x = (second as LauncherDragListener).lastTouchX
                LauncherManager.updateLauncherLayout(launch)
                return Unit
            }

            2 -> {
                val navController = first as NavHostController
                val userExtras = second as LogMessage
                val route = HomeRoute
                // HomeRoute is used as a single instance, so this overwrites any extras a previous
                // navigation left on it; the same holds for PagerRoute and PageRoute below.
                route.extras = userExtras
                AppUtils.navigateToPage(navController, route)
                return Unit
            }

            3 -> {
                val pagerController = first as NavHostController
                val userExtras = second as ScreenExtras
                val route = PagerRoute
                route.extras = userExtras
                AppUtils.navigateToPage(pagerController, route)
                return Unit
            }

            5 -> {
                val controller = first as NavHostController
                val pageId = second as String
                val route = PageRoute
                route.extras = PageExtras(pageId)
                AppUtils.navigateToPage(controller, route)
                return Unit
            }

            0 -> {
                val additionalInfo = first as Function0<String>
                val rawExtras = second as String
                val msg = additionalInfo.invoke()
                val result: Any
                // Avoids repeating the prefix, case-sensitively: rawExtras "net" with message "net
                // down" returns "net down", while message "timeout" returns "net - timeout".
                if (msg.contains(rawExtras, false)) {
                    result = msg
                } else {
                    result = StringBuilder().append(rawExtras).append(" - ").append(msg).toString()
                }
                return result
            }

            7 -> {
                val result = first as Result
                val overlayExtras = second as Request2
                return "Result " + result + " for request " + overlayExtras
            }

            6 -> {
                val target = first as CaptureController
                val rawExtras = second as String?
                if (rawExtras == null) return true
                val cnt = (target.stateHolder as StateHolder?)?.state?.value
                val stack = (cnt as PageState?) ?: return true
                val cId = stack.currentPage() ?: return true
                val cIdx = stack.pages.indexOf(cId)
                val tIdx = stack.pages.indexOf(rawExtras)
                // True only when both pages are found and the target is at or before the current
                // page. With pages [a, b, c], current c and target a, the indexes are 2 and 0, so
                // the result is true. A missing target gives index -1, so the result is false.
                return cIdx >= 0 && tIdx >= 0 && tIdx <= cIdx
            }

            8 -> {
                val adpt = first as EventListenerHolder
                val bnd = second as Event
                val listener = adpt.listener
                listener.invoke(bnd)
                return Unit
            }

            9 -> {
                val frameNumber = first as K_2
                val range = second as ValueSource
                frameNumber.p = range.readValue()
                return Unit
            }

            else -> {
                // Any kind outside 0 to 9 lands here. A non-null page id selects the page message;
                // otherwise the name is read from the pager's PageState.
                val pageId = first as Int?
                val container = second as PagerContext
                return if (pageId != null) {
                    "Cleared all automated actions! For page: '" + pageId + "'"
                } else {
                    "Cleared all automated actions! For pager: '" +
                        (container.stateHolder.state.value as PageState).name + "'"
                }
            }
        }
    }
}
