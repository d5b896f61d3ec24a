// Stand-in for androidx.compose.ui.viewinterop.a_2, an obfuscated file of Compose UI's view interop
// (an AAR): c gives the holder of the Android view that a layout node hosts, and fails when the node
// hosts none.
package androidx.compose.ui.viewinterop;

import androidx.compose.ui.node.LayoutNode;

import java.util.Map;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Map<LayoutNode, ViewFactoryHolder> holders = new WeakHashMap<>();

    private a_2() {
    }

    /** Records that node hosts the view of holder (done when the holder is made). */
    static void attach(LayoutNode node, ViewFactoryHolder holder) {
        holders.put(node, holder);
    }

    public static ViewFactoryHolder c(LayoutNode node) {
        ViewFactoryHolder holder = holders.get(node);
        if (holder == null) {
            throw new IllegalStateException("Required value was null: the layout node hosts no Android view");
        }
        return holder;
    }
}
