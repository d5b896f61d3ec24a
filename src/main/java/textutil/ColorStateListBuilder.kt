/*
 * Gathers state and colour pairs in two parallel lists; build copies them, appends the default
 * last and hands both arrays to ColorStateList.
 */
package textutil

import android.content.res.ColorStateList

/** Builds a ColorStateList: states in the order added (the first match wins), then the default. */
class ColorStateListBuilder(initialCapacity: Int) {
    private val states = ArrayList<IntArray>(initialCapacity)
    private val colors = ArrayList<Int>(initialCapacity)
    private var default: Int? = null

    /**
     * Passing no states makes an entry that matches any state, so later entries and the default
     * never apply.
     */
    fun addState(color: Int, vararg state: Int): ColorStateListBuilder {
        states.add(state)
        colors.add(color)
        return this
    }

    fun setDefault(color: Int): ColorStateListBuilder {
        default = color
        return this
    }

    /**
     * Building from copies leaves the builder unchanged, so build can run again; the default's
     * empty state set applies only when nothing earlier matched.
     */
    fun build(): ColorStateList {
        val allStates = ArrayList(states)
        val allColors = ArrayList(colors)
        default?.let {
            allStates.add(IntArray(0))
            allColors.add(it)
        }
        return ColorStateList(allStates.toTypedArray(), allColors.toIntArray())
    }
}
