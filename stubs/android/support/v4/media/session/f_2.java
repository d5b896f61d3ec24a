// Stand-in for android.support.v4.media.session.f_2, an obfuscated class of AndroidX media (an AAR):
// the extra callback a controller registers with a session for one of its callbacks.
package android.support.v4.media.session;

import java.lang.ref.WeakReference;

public class f_2 {
    public final WeakReference<androidx.mediarouter.app.p> callback;

    public f_2(androidx.mediarouter.app.p callback) {
        this.callback = new WeakReference<>(callback);
    }
}
