// Stand-in for Compose UI's semantics (an AAR): what a node's semantics properties are set on.
package androidx.compose.ui.semantics;

public interface SemanticsPropertyReceiver {
    void set(String key, Object value);
}
