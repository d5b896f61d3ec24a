// Stand-in for androidx.emoji2.text.m_2, an obfuscated class of AndroidX emoji2 (an AAR): the loader
// of an emoji font from a font provider request.
package androidx.emoji2.text;

import android.content.Context;

public final class m_2 {
    public final Context context;
    public final Object request;

    public m_2(Context context, Object request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
