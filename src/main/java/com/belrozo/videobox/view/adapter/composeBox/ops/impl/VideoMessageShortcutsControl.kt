/*
 * Decides whether the type 8 shortcut is offered, returning 8 or 0. Forced params skip all checks.
 * Otherwise file transfer must not be disabled and the contact must not be a room contact. An
 * external contact is refused when a file transfer restriction is set. Video message recording
 * must also be enabled, and the recorder must accept an .mp4 recording for the chosen contact id.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ComposeShortcutsRepository
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.ServiceFactory
import us.zoom.proguard.ShortcutOpHandler
import us.zoom.proguard.ShortcutOptParam

class VideoMessageShortcutsControl(
    private val inst: MessengerInstance,
    private val iNav: NavContext,
) : ShortcutOpHandler {

    private val service: ComposeShortcutsRepository by lazy { ServiceFactory.create(inst, iNav) }

    override fun resolveOpt(param: ShortcutOptParam): Int {
        if (param.getOptType() != 8) {
            ZMLog.e(this.toString(), "optType[${param.getOptType()}] is not matched with ${this@VideoMessageShortcutsControl}")
            return 0
        }
        if (param.isForced) {
            return param.getOptType()
        }
        if (!inst.isFileTransferDisabled()) {
            // A null contact passes this check and the next one, so a param with no contact is
            // decided by the recording settings alone.
            if (param.contact == null || param.contact?.isZoomRoomContact == false) {
                if (inst.getFileTransferRestriction() == 0 || param.contact == null || param.contact?.isExternalUser == false) {
                    val mVideoRecording = inst.isEnableRecordVideoMessage()
                    if (mVideoRecording) {
                        // The contact's jid is passed only when the repository does not allow the
                        // key and a contact exists; in every other case canRecordVideo gets the
                        // empty literal.
                        val contactJid = if (!service.isKeyAllowed(param.getKey()) && param.contact != null) {
                            param.contact?.getJid()
                        } else {
                            ""
                        }
                        val isRecordingVideoEnabled = iNav.recorder.canRecordVideo(null, ".mp4", contactJid)
                        if (isRecordingVideoEnabled) {
                            return param.getOptType()
                        }
                    }
                }
            }
        }
        // Any condition that fails in the nested checks above falls through to this single 0.
        return 0
    }
}
