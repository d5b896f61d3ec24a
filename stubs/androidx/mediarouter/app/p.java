// Stand-in for androidx.mediarouter.app.p, an obfuscated media controller callback of
// androidx.mediarouter (an AAR): p is the framework callback registered for it, G its extra
// callback while one is registered, f sets the handler events go to, e posts event code what (with
// obj) to it; the events that arrived are kept in order in events.
package androidx.mediarouter.app;

import android.media.session.MediaController;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class p {
    public final MediaController.Callback p = new MediaController.Callback() {
    };
    public android.support.v4.media.session.f_2 G;
    public final List<Integer> events = Collections.synchronizedList(new ArrayList<>());
    private volatile Handler handler;

    public void f(Handler handler) {
        this.handler = handler;
    }

    public void e(Object obj, Object data, int what) {
        Handler target = handler;
        if (target != null) {
            target.post(() -> events.add(what));
        }
    }
}
