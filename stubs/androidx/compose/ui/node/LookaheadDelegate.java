// Stand-in for Compose UI's LookaheadDelegate (an AAR): the lookahead side of a coordinator;
// isPlacingForAlignment is set while its children are placed to read alignment lines.
package androidx.compose.ui.node;

public class LookaheadDelegate {
    public boolean isPlacingForAlignment;
}
