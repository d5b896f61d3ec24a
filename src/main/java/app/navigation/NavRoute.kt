/*
 * The debugger's fixed screens, each a singleton route with a mutable extras slot.
 */
package app.navigation

/** A screen of the debugger's navigation, by its route name, with what the next visit opens on. */
abstract class NavRoute(@JvmField val route: String) {
    /**
     * Each route is a single shared instance, so extras set for one visit stays there for every
     * user until it is replaced.
     */
    @JvmField
    var extras: Any? = null
}

/** The debugger's home screen (its log). */
object HomeRoute : NavRoute("home")

/** The screen of one pager. */
object PagerRoute : NavRoute("pager")

/** The screen of one page. */
object PageRoute : NavRoute("page")
