/*
 * The holder is made once, with null, in a final field, so readers may keep a reference to it.
 */
package observe;

import androidx.lifecycle.Q_2;

/** An observable kept in live data: each posted value is wrapped in a result (app.dispatch5.ValueResult). */
public final class LiveValueObservable {
    public final Q_2<Object> liveData = new Q_2<>(null);
}
