// Stand-in for androidx.compose.foundation.gestures.a_2, an obfuscated file of Compose foundation's anchored
// dragging: b picks the anchor a released drag settles at, c snaps the dragged content to an anchor.
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    private a_2() {
    }

    /**
     * The anchor content released at offset with velocity settles at: a release at or above the
     * velocity threshold goes on to the next anchor in its direction; a slower one goes on when it
     * has left the anchor behind it by the positional threshold (of the gap between the two
     * anchors around it), else it goes back; a release at rest goes to the nearer anchor.
     */
    @SuppressWarnings("unchecked")
    public static Object b(DraggableAnchors anchors, float offset, float velocity, Function1 positionalThreshold,
            velocity.ThresholdProvider velocityThreshold) {
        Object below = anchors.closestAnchor(offset, false);
        Object above = anchors.closestAnchor(offset, true);
        if (below == null || above == null) {
            return below == null ? above : below;
        }
        float low = anchors.positionOf(below);
        float high = anchors.positionOf(above);
        if (low == high) {
            return below;
        }
        if (Math.abs(velocity) >= Math.abs(velocityThreshold.threshold())) {
            return velocity > 0f ? above : below;
        }
        float threshold = Math.abs(((Number) positionalThreshold.invoke(high - low)).floatValue());
        if (velocity > 0f) {
            return offset - low >= threshold ? above : below;
        }
        if (velocity < 0f) {
            return high - offset >= threshold ? below : above;
        }
        return offset - low <= high - offset ? below : above;
    }

    /**
     * Snaps the content of state to target's anchor without animation (a suspend function that
     * never suspends; ScrollContinuation is its frame): its offset becomes the anchor's position;
     * a target that is no anchor leaves it where it is.
     */
    public static Object c(app.compose.DragController state, Object target, kotlin.coroutines.Continuation continuation) {
        float position = state.getAnchors().positionOf(target);
        if (!Float.isNaN(position)) {
            state.offset = position;
        }
        return kotlin.Unit.INSTANCE;
    }
}
