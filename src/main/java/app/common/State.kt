/*
 * Only defines the kinds of state; nothing here replaces one state with another.
 */
package app.common

/**
 * A step of a readiness state that only moves forward: initial and pending states give way to
 * anything, a leveled state only to a higher level, and a final state to nothing.
 */
interface State {
    val level: Int
}

/** Nothing has happened yet. */
class InitialState private constructor() : State {
    /**
     * InitialState and PendingState both report 0, so level alone can't tell them apart.
     */
    override val level: Int get() = 0

    override fun toString() = "InitialState"

    companion object {
        /**
         * The private constructor makes INSTANCE the only InitialState, while PendingState can be
         * made freely.
         */
        @JvmField
        val INSTANCE = InitialState()
    }
}

/** Waiting for something to start. */
class PendingState : State {
    override val level: Int get() = 0

    override fun toString() = "PendingState"
}

/** Reached [level]; replaced only by a higher one. */
data class LeveledState(override val level: Int) : State

/** Done: never replaced. */
data class FinalState(override val level: Int) : State
