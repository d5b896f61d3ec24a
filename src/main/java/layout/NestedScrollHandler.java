/*
 * Implements a nested-scroll connection for a MergeState. Before a scroll from source 1, it lets
 * the state consume just enough x movement to bring a partly scrolled item back to an item edge.
 * After a scroll from source 2, any leftover x movement cancels the scroll with a
 * CancellationException. After a fling, it returns a velocity built from the consumed velocity.
 */
package layout;

import gestures.Orientation;

import runtime.FloatCell;

import java.util.concurrent.CancellationException;

import continuation.Continuation2;
import nestedscroll.ScrollConnection;
import range.RangeFactory;
import scroll.ScrollPosition;
import unit.VelocityValue;

public final class NestedScrollHandler implements ScrollConnection {
    public final MergeState state;

    public NestedScrollHandler(MergeState mergeState) {
        Orientation orientation = Orientation.Vertical;
        this.state = mergeState;
    }

    @Override
    public final Object onPostFling_RZ2iAVY(long availableVelocity, long consumedVelocity, Continuation2 continuationInterface) {
        Orientation orientation = Orientation.Vertical;
        Orientation orientation1 = Orientation.Vertical;
        // Builds the reported velocity with withComponents from consumedVelocity and the values 1,
        // 0 and 0. availableVelocity is not read.
        long velocity = VelocityValue.withComponents(1, consumedVelocity, 0.0f, 0.0f);
        return new VelocityValue(velocity);
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        if (source == 2) {
            Orientation orientation = Orientation.Vertical;
            // Any non-zero leftover x movement after a source-2 scroll aborts it. Otherwise the
            // method reports nothing consumed.
            if (Float.intBitsToFloat((int) (available >> 32)) != 0f) {
                throw new CancellationException("Scroll cancelled");
            }
        }

        return 0L;
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        Orientation orientation = Orientation.Vertical;
        if (source == 1) {
            MergeState state = this.state;
            ScrollPosition position = state.position;
            // Acts only while the current item is off its edge by more than 1e-06 of a span.
            if (Math.abs(((FloatCell) position.offsetFraction).floatValue()) > 1e-06) {
                // start is the current offset in pixels, and end lies one item stride beyond it in
                // the opposite direction.
                float start = ((FloatCell) position.offsetFraction).floatValue() * state.itemSpan();
                float end = (state.layoutInfo().itemSize + state.layoutInfo().spacing)
                        * -Math.signum(((FloatCell) position.offsetFraction).floatValue()) + start;
                // The bounds are ordered by the sign of the current offset fraction
                if (((FloatCell) position.offsetFraction).floatValue() > 0f) {
                    float swapped = end;
                    end = start;
                    start = swapped;
                }
                // For example, fraction 0.25 with span 200 and stride 200 gives bounds -150 to 50.
                // An available x of 100 is clamped to 50, so -50 is passed to consume.
                float delta = -RangeFactory.clampFloat(Float.intBitsToFloat((int) (available >> 32)), start, end);
                float consumedX = -state.scrollable.consume(delta);
                Orientation orientation1 = Orientation.Vertical;
                float availableY = Float.intBitsToFloat((int) (available & 0xFFFFFFFFL));
                // Packs the negated consumed amount as x and returns the available y unchanged, so
                // all of the y is reported as consumed.
                return (long) Float.floatToRawIntBits(consumedX) << 32 | Float.floatToRawIntBits(availableY) & 0xFFFFFFFFL;
            }
        }

        return 0L;
    }
}
