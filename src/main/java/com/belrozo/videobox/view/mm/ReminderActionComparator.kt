/*
 * Orders action menu items ascending by their integer action.
 */
package com.belrozo.videobox.view.mm

import us.zoom.proguard.ActionMenuItem

object ReminderActionComparator : Function2<ActionMenuItem, ActionMenuItem, Int> {
    override fun invoke(p1: ActionMenuItem, p2: ActionMenuItem): Int {
        // Actions 3 and 5 give -2, so p1 sorts first.
        return p1.action - p2.action
    }
}
