/*
 * With one abstract method it can be given as a lambda or a method reference.
 */
package com.belrozo.videobox.view.mm;

/** Told of what the user does on a message row; answers whether it handled it. */
public interface OnMessageActionListener {
    boolean onMessageAction(MessageItemAction action, AbsMessageView view, MMMessageItem item);
}
