/*
 * Picks a slide animation for navigating to or from a page, based on how the other page relates to
 * this route in the media-node tree. Kind 0 builds an enter transition from the entry being left,
 * and any other kind builds an exit transition toward the entry being opened. Both compare the
 * looked-up page against route.parent and route.children and use 250 ms tweens.
 */
package app.navigation

import animation.TweenSpecs
import backstack.RouteHolder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import media.node.MediaNode
import app.support2.AppUtils
import transitions.NavTransitionScope

class NavTransitionLambda(
    val route: MediaNode,
    val kind: Int,
) : Lambda<Any?>(1), Function1<NavTransitionScope, Any?> {
    override fun invoke(scope: NavTransitionScope): Any? {
        return when (kind) {
            0 -> {
                // The cast assumes every entry in this scope is a RouteHolder; any other type
                // throws ClassCastException.
                val backEntry = scope.initialEntry() as RouteHolder
                // If the lookup returns null and this route has no parent, the first branch
                // matches, because null equals null.
                val backNode = AppUtils.findPageByRoute(backEntry.node.route)
                // The slide direction depends on whether the other page is this page's parent or one of its children
                when (backNode) {
                    route.parent -> NavTransitionScope.slideIn(
                        scope,
                        4,
                        TweenSpecs.tween(durationMillis = 250),
                    )

                    in route.children -> NavTransitionScope.slideIn(
                        scope,
                        5,
                        TweenSpecs.tween(durationMillis = 250),
                    )

                    else -> null
                }
            }

            else -> {
                val targetEntry = scope.targetEntry() as RouteHolder
                val goingNode = AppUtils.findPageByRoute(targetEntry.node.route)
                // The codes are swapped relative to the enter branch, so leaving toward the parent
                // mirrors arriving from it.
                when (goingNode) {
                    route.parent -> NavTransitionScope.slideOut(
                        scope,
                        5,
                        TweenSpecs.tween(durationMillis = 250),
                    )

                    in route.children -> NavTransitionScope.slideOut(
                        scope,
                        4,
                        TweenSpecs.tween(durationMillis = 250),
                    )

                    else -> null
                }
            }
        }
    }
}
