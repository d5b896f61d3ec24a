/*
 * Runs the player's settings popup: a list shows one choice adapter at a time, and the popup
 * reopens below an anchor whenever the adapter is swapped.
 */
package player

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player

/**
 * The player's settings window: [settingsAdapter] lists the settings with their current choice
 * ([labels]), [primaryOptions] and [trackOptions] the choices of a setting, shown from [anchorView].
 */
class PlayerSettingsController(
    val resources: Resources,
    val settingsWindow: PopupWindow,
    val settingsAdapter: SettingsAdapter,
    val primaryOptions: RecyclerView.Adapter<*>,
    val trackOptions: RecyclerView.Adapter<*>,
    val optionsList: RecyclerView,
) {
    var player: Player? = null
    /**
     * Used when showOptions gets no anchor.
     */
    var anchorView: View? = null

    /** The settings and the choice each has now. */
    abstract class SettingsAdapter(val labels: Array<String?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>()

    /** Shows [options] in the window, from [anchor] when given. */
    fun showOptions(options: RecyclerView.Adapter<*>, anchor: View?) {
        optionsList.adapter = options
        /**
         * A PopupWindow already showing ignores another showAsDropDown, so it is dismissed first
         * to reopen at the anchor; with neither anchor nor anchorView it stays closed.
         */
        settingsWindow.dismiss()
        (anchor ?: anchorView)?.let { settingsWindow.showAsDropDown(it) }
    }
}
