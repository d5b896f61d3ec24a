/*
 * Contract for an option list the user orders: load it, save it, reset it, and hear a Unit event
 * when it changes.
 */
package us.zoom.proguard

import androidx.lifecycle.LiveData

/** Where a list of options the user puts in order is kept: read, saved, reset, and told of changes. */
interface OptRepository<T> {
    fun getChangedEvent(): LiveData<Unit>
    /**
     * Null or empty results before loading are allowed; isLoaded says when the list is usable.
     */
    fun getOptList(): List<T>?
    fun saveOptList(list: List<T>): Boolean
    fun isLoaded(): Boolean

    /** Puts the options back in their default order and visibility; whether that was saved. */
    fun resetOptList(): Boolean
}
