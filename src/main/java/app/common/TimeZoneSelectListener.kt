/*
 * Casts target to InputCardFragment on each call; kind is never read.
 */
package app.common

import app.timezone.TimeZoneStore
import app.ui5.InputCardFragment
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Takes the time zone picked in the time zone list opened from an input card's sheet (the sheet's
 * time-zone row, DispatchingClickListener kind 12): the sheet keeps the zone for its answer and
 * shows it in its row.
 */
class TimeZoneSelectListener(val target: Any?, val kind: Int) : TimeZoneStore {
    override fun e(values: Map<Any?, Any?>) {
        val fragment = target as InputCardFragment
        fragment.timeZoneInfo = values
        // gmt GMT+05:30 with name India shows as GMT+05:30 India; the whole map is also kept as
        // timeZoneInfo.
        val text = LiveChatUtil.getString(values["gmt"]) + " " + LiveChatUtil.getString(values["name"])
        fragment.timeZoneValue.setText(text)
    }
}
