/*
 * Fills an AlertDialog's view with a ListView of ZmTimeZoneUtils zones, kept in the order that
 * function returns them.
 */
package us.zoom.proguard

import android.app.AlertDialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Lists the time zones (ZmTimeZoneUtils.getTimeZones) by name; picking one hands its id to onPicked
 * and closes the dialog. themeResId 0 takes the context's dialog theme.
 */
class ZmTimeZonePickerDialog(
    context: Context,
    themeResId: Int,
    private val onPicked: (String) -> Unit
) : AlertDialog(context, themeResId) {

    /**
     * Property initializers and init blocks run in declaration order, so zones must stay above
     * init for init to read it.
     */
    private val zones = ZmTimeZoneUtils.getTimeZones()

    init {
        val list = ListView(context)
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, zones.map { it.displayName })
        // The adapter's names were mapped from zones in the same order, so the tapped position
        // indexes zones directly.
        list.setOnItemClickListener { _, _, position, _ ->
            onPicked(zones[position].id)
            dismiss()
        }
        setView(list)
    }
}
