// Stand-in for androidx.core.view.d_2, an obfuscated interface of AndroidX core's ContentInfoCompat
// builder (an AAR): sets the extras, the link uri (b) and the flags (d), then builds.
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    void setExtras(Bundle extras);

    void b(Uri uri);

    void d(int flags);

    h build();
}
