// Stand-in for androidx.activity.l_2, an obfuscated class of AndroidX Activity (an AAR): the result
// registry a ComponentActivity keeps for the activity it belongs to.
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

public final class l_2 extends ActivityResultRegistry {
    public final Object activity;

    public l_2(Object activity) {
        this.activity = activity;
    }
}
