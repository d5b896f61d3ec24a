/*
 * Resolves app shortcuts, whose types start at 65536, to their own type or to 0. The choice
 * depends on whether the repository reports chat apps as enabled and, for restricted params, as
 * visible.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ComposeShortcutsRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ServiceFactory
import us.zoom.proguard.ShortcutOpHandler
import us.zoom.proguard.ShortcutOptParam

/**
 * #65536开始（含），为App指令id
 */
class ChatAppShortcutsControl(
    private val inst: MessengerInstance,
    private val navContext: NavContext,
) : ShortcutOpHandler {

    /**
     * Built on the first call that passes the type check, at the enabled check below.
     */
    private val service: ComposeShortcutsRepository by lazy { ServiceFactory.create(inst, navContext) }

    override fun resolveOpt(param: ShortcutOptParam): Int {
        if (param.getOptType() < 65536) {
            ZMLog.e(this.toString(), "optType[${param.getOptType()}] is not matched with ${this@ChatAppShortcutsControl}")
            return 0
        }

        if (!service.isChatAppEnabled()) {
            return 0
        }

        // Restricted params still resolve to their type when chat apps are visible; unrestricted
        // ones need only the enabled check above.
        if (param.isRestricted) {
            if (service.isChatAppVisible()) {
                return param.getOptType()
            }
            return 0
        }

        return param.getOptType()
    }

}
