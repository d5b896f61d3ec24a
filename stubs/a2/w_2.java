// Stand-in for a2.w_2, an obfuscated class of Compose UI's semantics properties (an AAR): b sets a
// node's content description, f its role.
package a2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import java.util.Collections;

public final class w_2 {
    private w_2() {
    }

    public static void b(String contentDescription, SemanticsPropertyReceiver receiver) {
        receiver.set("ContentDescription", Collections.singletonList(contentDescription));
    }

    public static void f(SemanticsPropertyReceiver receiver, int role) {
        receiver.set("Role", role);
    }
}
