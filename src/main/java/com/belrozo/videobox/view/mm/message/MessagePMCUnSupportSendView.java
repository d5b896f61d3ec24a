/*
 * Abstract layer over MessagePMCUnSupportView whose constructors and setMessageItem only forward
 * to the parent, so all binding, layout and click handling come from there.
 */
package com.belrozo.videobox.view.mm.message;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.mm.MMMessageItem;

public abstract class MessagePMCUnSupportSendView extends MessagePMCUnSupportView {

    public MessagePMCUnSupportSendView(Context context) {
        super(context);
    }

    public MessagePMCUnSupportSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMessageItem(MMMessageItem messageItem) {
        super.setMessageItem(messageItem);
    }
}
