/*
 * Snap behaviour for a DragController. snapOffset passes the anchors, the current offset, f,
 * onDelta and dragState to a_2.b, then returns the distance from the current offset to the
 * position of the anchor that a_2.b returns. approachOffset always returns 0.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

public final class DragDelegate implements snapping.SnapBehavior {
    public final DragController controller;
    public final Function1 onDelta;
    public final velocity.ThresholdProvider dragState;

    public DragDelegate(DragController controller, Function1 onDelta, velocity.ThresholdProvider dragState) {
        this.controller = controller;
        this.onDelta = onDelta;
        this.dragState = dragState;
    }

    @Override // snapping.SnapBehavior
    public final float snapOffset(float f) {
        DragController controller = this.controller;
        float offset = controller.requireOffset();
        // requireOffset is read once, and the same value is subtracted below. For example, offset
        // 120 and a returned anchor at 200 give 80.
        Object target = androidx.compose.foundation.gestures.a_2.b(controller.getAnchors(), offset, f, this.onDelta, this.dragState);
        return controller.getAnchors().positionOf(target) - offset;
    }

    @Override // snapping.SnapBehavior
    public final float approachOffset(float f, float f2) {
        return 0.0f;
    }
}
