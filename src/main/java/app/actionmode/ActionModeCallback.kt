/*
 * Receives the lifecycle calls of a contextual action mode. Create, prepare and item clicks each
 * return a Boolean; destroy returns nothing.
 */
package app.actionmode

import android.view.Menu
import android.view.MenuItem

/** Told of the life of a contextual action mode: made, prepared, an item chosen, ended. */
interface ActionModeCallback {
    fun onCreateActionMode(mode: ActionModeSession, menu: Menu): Boolean

    fun onPrepareActionMode(mode: ActionModeSession, menu: Menu): Boolean

    fun onActionItemClicked(mode: ActionModeSession, item: MenuItem): Boolean

    fun onDestroyActionMode(mode: ActionModeSession)
}
