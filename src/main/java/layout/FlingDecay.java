/*
 * Wraps another FlingCalculator so that a fling ends on an item boundary of a MergeState. The
 * delegate's distance is computed first. If that distance is zero, or the velocities do not pass
 * the decay bound, the result snaps to the current item. Otherwise it is rounded outward to whole
 * item strides.
 */
package layout;

import gestures.FlingCalculator;

import range.RangeFactory;

public final class FlingDecay implements FlingCalculator {
    public final FlingCalculator delegate;
    public final MergeState state;

    public FlingDecay(MergeState mergeState, FlingCalculator calculator) {
        this.state = mergeState;
        this.delegate = calculator;
    }

    @Override
    public final float calculate(float velocity, float targetVelocity, float decay) {
        float decayed = this.delegate.calculate(velocity, targetVelocity, decay);
        // Is 1 when velocity plus targetVelocity passes decay in the direction of velocity. For
        // example, 3 + 4 > 5 gives 1, and -3 + -4 < -5 also gives 1.
        int crossesBound = velocity > 0f ? velocity + targetVelocity > decay ? 1 : 0 : velocity + targetVelocity < -decay ? 1 : 0;
        if(Math.abs(decayed) == 0f || crossesBound == 0) {
            // The first item is already aligned, so no further movement is needed.
            if(Math.abs(this.state.firstOffset) < 1e-06) {
                return 0f;
            }

            float target = this.state.firstOffset * -1f;
            // When moving forward, one stride is added so the target is the next item's start. The
            // result is kept within -decay to decay.
            return RangeFactory.clampFloat(((Boolean) this.state.movingForward.getValue()).booleanValue() ? target + this.state.itemStride() : target, -decay, decay);
        }

        // Step by whole items until the decayed distance is covered
        float target;
        for(target = (float) this.state.firstOffset * -1; decayed > 0f && target < decayed; target += (float) this.state.itemStride()) {

        }

        // For a negative distance, steps back from the current offset. For example, firstOffset
        // 10, stride 100 and decayed -150 go -10, -110, -210 and return -210.
        while(decayed < 0f && target > decayed) {
            target -= (float) this.state.itemStride();
        }

        return target;
    }
}
