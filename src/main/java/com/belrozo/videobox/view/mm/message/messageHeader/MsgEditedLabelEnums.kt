/*
 * Picks the string resource for a message's edited marker. A message that is updated but not
 * edited counts as UPDATE, and every other case counts as EDIT. The entry's new label is then
 * returned as is, or both of its labels are given to LabelResolver for the messenger instance.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import us.zoom.proguard.LabelResolver
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MsgMetaInfo
import us.zoom.videomeetings.R

enum class MsgEditedLabelEnums(val newEditedLabel: Int, val oldEditedLabel: Int) {
    /**
     * Both columns name the same resource, so UPDATE has one label whichever path is taken.
     */
    UPDATE(R.string.zm_mm_update_message_time_104206, R.string.zm_mm_update_message_time_104206),
    EDIT(R.string.zm_mm_edit_message_time_362664, R.string.zm_mm_edit_message_time_19884);

    companion object {
        /**
         * 获取编辑文案
         * @param inst 当前 messenger 实例
         * @return 文案资源 id
         */
        fun getEditedLabel(meta: MsgMetaInfo, inst: MessengerInstance): Int {
            // Example: a message that is both updated and edited gives EDIT, and one with neither
            // flag set also gives EDIT.
            val enums = if (meta.isUpdated() && !meta.isEdited()) {
                UPDATE
            } else {
                EDIT
            }
            return if (meta.useNewEditedLabel()) {
                enums.newEditedLabel
            } else {
                LabelResolver.resolve(enums.newEditedLabel, enums.oldEditedLabel, inst)
            }
        }
    }
}
