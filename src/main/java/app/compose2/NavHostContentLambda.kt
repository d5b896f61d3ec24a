/*
 * Stores the inputs for one of two screens. When invoked, it calls ListSlots.third for kind 0 or
 * NavScreens.content for kind 1, each with a fixed h1.b_2.C value. The two public constructors set
 * disjoint fields and the primary constructor is private, so the !! reads in invoke use exactly
 * the fields the chosen constructor set.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.timing.ListSlots
import model.ContentTarget
import model.ValueHolder
import navscreens.NavScreens

class NavHostContentLambda private constructor(private val kind: Int) : Function2<Composer, Int, Unit> {
    private var primary: ContentTarget? = null
    private var secondary: ValueHolder? = null
    private var expanded = false

    private var controller: NavHostController? = null
    private var holder: h1.a0_2? = null

    constructor(value: ValueHolder, target: ContentTarget, expanded: Boolean, changed: Int) : this(0) {
        this.secondary = value
        this.primary = target
        this.expanded = expanded
    }

    constructor(expanded: Boolean, controller: NavHostController, holder: h1.a0_2, changed: Int) : this(1) {
        this.expanded = expanded
        this.controller = controller
        this.holder = holder
    }

    override fun invoke(composer: Composer, changed: Int) {
        if (kind != 0) {
            NavScreens.content(expanded, controller!!, holder!!, composer, h1.b_2.C(449))
        } else {
            ListSlots.third(secondary!!, primary!!, expanded, composer, h1.b_2.C(73))
        }
    }
}
