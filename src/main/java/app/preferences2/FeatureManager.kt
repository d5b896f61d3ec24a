/*
 * Keeps enabled features in a LinkedHashSet guarded by the instance monitor; reads return copies
 * or booleans, and setEnabled runs the listeners only when the set actually changed.
 */
package app.preferences2

import java.util.concurrent.CopyOnWriteArrayList

/** The features enabled now; listeners run after each change. */
class FeatureManager(vararg enabled: Feature) {
    private val enabled = LinkedHashSet(enabled.toList())
    private val listeners = CopyOnWriteArrayList<Runnable>()

    @Synchronized
    fun enabledFeatures(): Set<Feature> = LinkedHashSet(enabled)

    @Synchronized
    fun isEnabled(feature: Feature): Boolean = feature in enabled

    fun registerListener(listener: Runnable) {
        listeners.add(listener)
    }

    fun setEnabled(feature: Feature, on: Boolean) {
        val changed = synchronized(this) { if (on) enabled.add(feature) else enabled.remove(feature) }
        // Listeners run after the lock is released; setting a feature to its current state runs
        // none.
        if (changed) listeners.forEach { it.run() }
    }

    /** Whether any of [features] is enabled. */
    @Synchronized
    fun isEnabled(vararg features: Feature): Boolean = features.any { it in enabled }
}
