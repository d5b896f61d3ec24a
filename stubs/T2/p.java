// Stand-in for T2.p, an obfuscated interface of AndroidX core's accessibility: performs an
// accessibility action on a view; true when handled.
package T2;

import android.view.View;

public interface p {
    boolean perform(View view, h arguments);
}
