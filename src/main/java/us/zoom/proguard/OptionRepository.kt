/*
 * Maps the older OptRepository calls onto newer names, so an implementer writes only the four
 * abstract methods and every OptRepository caller works unchanged.
 */
package us.zoom.proguard

import androidx.lifecycle.LiveData

/**
 * An options repository in the newer naming: its update, current list, save and reset calls serve the
 * customize-order view models through [OptRepository].
 */
interface OptionRepository<T> : OptRepository<T> {
    fun observeUpdates(): LiveData<Unit>
    fun resetOrder(): Boolean
    fun currentOptions(): List<T>
    fun saveOrder(list: List<T>): Boolean

    override fun getChangedEvent(): LiveData<Unit> = observeUpdates()
    override fun getOptList(): List<T>? = currentOptions()
    override fun saveOptList(list: List<T>): Boolean = saveOrder(list)
    /**
     * The list counts as loaded only when it has options: an empty currentOptions() gives false,
     * even after a load finished.
     */
    override fun isLoaded(): Boolean = currentOptions().isNotEmpty()
    override fun resetOptList(): Boolean = resetOrder()
}
