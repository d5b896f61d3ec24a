// Stand-in for androidx.core.view.g_2, an obfuscated interface of AndroidX core's ContentInfoCompat
// (an AAR): the platform ContentInfo it wraps (a), its clip (f), flags and source.
package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface g_2 {
    ContentInfo a();

    ClipData f();

    int getFlags();

    int getSource();
}
