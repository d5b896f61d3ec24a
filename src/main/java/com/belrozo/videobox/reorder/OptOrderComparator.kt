/*
 * Orders items ascending by getOrder; compareValues puts null orders first.
 */
package com.belrozo.videobox.reorder

import us.zoom.proguard.ReorderItem

class OptOrderComparator<T> : Comparator<ReorderItem<T>> {
    override fun compare(o1: ReorderItem<T>, o2: ReorderItem<T>): Int {
        return compareValues(o1.getOrder(), o2.getOrder())
    }
}
