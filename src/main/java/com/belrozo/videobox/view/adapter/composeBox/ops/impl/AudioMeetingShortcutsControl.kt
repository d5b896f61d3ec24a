/*
 * Resolves an audio meeting shortcut to a type: only types 6 and 7 are accepted. Forced params
 * keep their type, hidden or restricted ones resolve to 0, and the rest become 6 or 7 depending on
 * whether ShortcutOptUtils reports the key available.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ComposeShortcutsRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ServiceFactory
import us.zoom.proguard.ShortcutOpHandler
import us.zoom.proguard.ShortcutOptParam
import us.zoom.proguard.ShortcutOptUtils

open class AudioMeetingShortcutsControl(
    private val inst: MessengerInstance,
    private val navContext: NavContext,
) : ShortcutOpHandler {

    /**
     * Created on first use, which only the availability check reaches, so a param rejected earlier
     * never builds the repository.
     */
    private val service: ComposeShortcutsRepository by lazy { ServiceFactory.create(inst, navContext) }

    override fun resolveOpt(param: ShortcutOptParam): Int {
        if (!(param.getOptType() == 7 || param.getOptType() == 6)) {
            ZMLog.e(this.toString(), "optType[${param.getOptType()}] is not matched with ${this@AudioMeetingShortcutsControl}")
            return 0
        }
        if (param.isForced) {
            return param.getOptType()
        }
        if (param.isHidden) {
            return 0
        }

        if (param.isRestricted) {
            return 0
        }

        // The requested type is not kept here: a type 7 param whose key is available resolves to
        // 6.
        return if (ShortcutOptUtils.isOptAvailable(service, param.getKey())) {
            6
        } else {
            7
        }
    }
}
