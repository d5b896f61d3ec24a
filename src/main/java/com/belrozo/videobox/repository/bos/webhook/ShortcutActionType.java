/*
 * Maps each of the two app-level shortcut action types to the same-named ZMsgProtos.ShortcutParam
 * constant through get().
 */
package com.belrozo.videobox.repository.bos.webhook;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import vt.UnsupportedActionTypeException;

public enum ShortcutActionType {
    ShortcutInMessage,
    ShortcutInCompose;

    public final ZMsgProtos.ShortcutParam.ShortcutActionType get() {
        switch (this) {
            case ShortcutInMessage:
                return ZMsgProtos.ShortcutParam.ShortcutActionType.ShortcutInMessage;
            case ShortcutInCompose:
                return ZMsgProtos.ShortcutParam.ShortcutActionType.ShortcutInCompose;
            default:
                // Reached only by a constant that has no case above; it throws
                // UnsupportedActionTypeException.
                throw new UnsupportedActionTypeException();
        }
    }
}
