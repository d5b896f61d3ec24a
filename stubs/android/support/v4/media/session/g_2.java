// Stand-in for android.support.v4.media.session.g_2, an obfuscated media controller of AndroidX
// media (an AAR) on the framework's MediaController (a). b is the lock, c the callbacks waiting for
// the session's extra binder, d each callback's extra callback, e the session token.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class g_2 {
    public final MediaController a;
    public final Object b = new Object();
    public final List<androidx.mediarouter.app.p> c = new ArrayList<>();
    public final HashMap<androidx.mediarouter.app.p, f_2> d = new HashMap<>();
    public final MediaSessionCompat.Token e;

    public g_2(Context context, MediaSessionCompat.Token token) {
        this.e = token;
        this.a = new MediaController(context, token.token);
    }

    /** Unregisters callback: from the framework controller, and its extra callback or its place in the queue. */
    public void b(androidx.mediarouter.app.p callback) {
        a.unregisterCallback(callback.p);
        synchronized (b) {
            MediaSessionCompat.ExtraBinder binder = e.a();
            if (binder != null) {
                f_2 extra = d.remove(callback);
                if (extra != null) {
                    callback.G = null;
                    try {
                        binder.unregister(extra);
                    } catch (RemoteException ex) {
                        Log.e("MediaControllerCompat", "Dead object in unregisterCallback.", ex);
                    }
                }
            } else {
                c.remove(callback);
            }
        }
    }
}
