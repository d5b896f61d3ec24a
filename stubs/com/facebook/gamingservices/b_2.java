// Stand-in for an obfuscated result lambda (b_2) bundled in this package: an input sheet hands it
// the visitor's answer (the text shown, the card's kind, the JSON values), and it sends the answer
// from the chat screen of the row that opened the sheet: kind 28 a button card's
// (OpenDisplayCardSheetTask), kind 29 an input card's (InputCard).
package com.facebook.gamingservices;

import app.chat.ui.ChatFragment;
import app.chat.ui4.InputCard;
import app.chat.ui4.OpenDisplayCardSheetTask;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class b_2 implements Function3<String, Message.f_2, String, Unit> {
    private final Object owner;
    private final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String text, Message.f_2 type, String values) {
        ChatFragment chatFragment = kind == 28
                ? ((OpenDisplayCardSheetTask) owner).holder.actionHandler
                : ((InputCard) owner).submitListener;
        if (chatFragment != null) {
            chatFragment.sendMessage(text, type, values, null);
        }
        return Unit.INSTANCE;
    }
}
