// Stand-in for com.zoho.livechat.android.models.a_2, an obfuscated model of the chat SDK: one
// image of a chat as the image viewer shows it - its message id (a), file name (b), sender's name
// (c), time in milliseconds (d) and file (f). It is a ChatImageItem (id a, file f).
package com.zoho.livechat.android.models;

import java.io.File;

public final class a_2 extends ChatImageItem {
    public final String a;
    public final String b;
    public final String c;
    public final long d;
    public final File f;

    public a_2(String messageId, String fileName, String senderName, long time, File file) {
        super(messageId, file);
        this.a = messageId;
        this.b = fileName;
        this.c = senderName;
        this.d = time;
        this.f = file;
    }
}
