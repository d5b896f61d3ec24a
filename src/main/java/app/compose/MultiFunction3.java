/*
 * A single Function3 class whose kind picks how invoke uses its stored target and three arguments.
 * The cases forward a pointer position, measure a child to a stored size, hand an error to a
 * matcher, build a ClauseCallback, apply a text selection, measure with an alignment line, release
 * a Mutex or PermitPool, or measure to a computed height. Each case casts the target and the
 * arguments to the types it expects, so callers must pair each kind with matching objects.
 */
package app.compose;

import coroutines.core.Observer;
import formStarter.LayoutKeys;
import formStarter.OrientedNode;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiFunction3 implements functions.Function3 {
    public final int kind;
    public final Object target;

    /**
     * Lock-release variant: kind is 6 and the mutex is the target. The token argument is not
     * stored.
     */
    public MultiFunction3(locking.Mutex mutex, locking.LockToken token) {
        this.kind = 6;
        this.target = mutex;
    }

    @Override // functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        // i starts at 0, and the default case reads that 0 as its fallback height.
        int i = 0;
        int selected = this.kind;
        Object target = this.target;
        switch (selected) {
            case 0:
                ((Function1) target).invoke(new geometry.OffsetHolder(((pointer.PointerChange) second).position));
                return Unit.INSTANCE;
            case 1:
                app.dispatch3.SizeNode sizeNode = (app.dispatch3.SizeNode) target;
                layout.MeasureScope measure = (layout.MeasureScope) first;
                layout.Measurable measurable = (layout.Measurable) second;
                units.Constraints constraints = (units.Constraints) third;
                // The stored size packs width into the high 32 bits and height into the low 32
                // bits. Each is clamped into the incoming min/max range; for example, width 300
                // with 0..200 allowed becomes 200.
                int width = (int) (sizeNode.size >> 32);
                int minWidth = units.Constraints.minWidth(constraints.value);
                int height = (int) (sizeNode.size & 4294967295L);
                int minHeight = units.Constraints.minHeight(constraints.value);
                layout.Placeable placeable = measurable.measure(units.Constraints.copy(ranges.RangeFactory.coerceIn(width, minWidth, units.Constraints.maxWidth(constraints.value)), constraints.value, 0, ranges.RangeFactory.coerceIn(height, minHeight, units.Constraints.maxHeight(constraints.value)), 0, 10));
                return layout.MeasureScope.layoutDefault(measure, placeable.width, placeable.height, new placement.PlaceAction(placeable, 7));
            case 2:
                matchers.DefaultValueMatcher defaultValueMatcher = (matchers.DefaultValueMatcher) target;
                Throwable error = (Throwable) first;
                defaultValueMatcher.invoke(error);
                return Unit.INSTANCE;
            case 3:
                clauses.Clause clause = (clauses.Clause) target;
                Observer observer = (Observer) first;
                return new clauses.ClauseCallback(third, clause, observer);
            case 4:
                app.core3.SelectionController controller = (app.core3.SelectionController) target;
                int intValue = ((Number) first).intValue();
                int intValue2 = ((Number) second).intValue();
                boolean booleanValue = ((Boolean) third).booleanValue();
                // When the flag is false, both offsets are mapped back through
                // offsetMapping.toOriginal. When it is true, they are used as given.
                int start = !booleanValue ? controller.offsetMapping.toOriginal(intValue) : intValue;
                int end = !booleanValue ? controller.offsetMapping.toOriginal(intValue2) : intValue2;
                boolean changed = false;
                // Nothing changes unless the controller is enabled and the pair differs from the
                // current selection. The current selection stores start in the high 32 bits and
                // end in the low 32 bits.
                if (controller.enabled && (start != ((int) (controller.value.selection >> 32)) || end != ((int) (controller.value.selection & 4294967295L)))) {
                    // Both ends must lie within 0..text length. For example, with 5 characters the
                    // pair (2, 7) fails, so the handles are only hidden and the result is false.
                    if (Math.min(start, end) >= 0 && Math.max(start, end) <= controller.value.annotated.text.length()) {
                        // A flagged or collapsed range turns showing off and sets
                        // HandleState.None. A non-empty range marks the manager active instead.
                        if (booleanValue || start == end) {
                            controller.manager.setShowing(false);
                            controller.manager.setHandleState(app.dispatch3.HandleState.None);
                        } else {
                            controller.manager.setActive(true);
                        }
                        // The new value keeps the existing annotated text and replaces only the
                        // selection, after which the result is true.
                        controller.state.onValueChange.invoke(new textinput.ContentBounds(controller.value.annotated, text.TextRanges.of(start, end), null));
                        changed = true;
                    } else {
                        controller.manager.setShowing(false);
                        controller.manager.setHandleState(app.dispatch3.HandleState.None);
                    }
                }
                return Boolean.valueOf(changed);
            case 5:
                OrientedNode node = (OrientedNode) target;
                layout.MeasureScope measure2 = (layout.MeasureScope) first;
                layout.Placeable placeable2 = ((layout.Measurable) second).measure(((units.Constraints) third).value);
                if (units.Dp.areEqual(Float.NaN, Float.NaN)) {
                    // In this branch, i is half the width for a vertical node and half the height
                    // otherwise; for example, a 40x20 child on a vertical node gives 20. The child
                    // is laid out at its own size, with i reported under LayoutKeys.alignmentLine.
                    i = node.orientation == Orientation.Vertical ? placeable2.width / 2 : placeable2.height / 2;
                } else {
                    i = measure2.roundToPx(Float.NaN);
                }
                int placeableWidth = placeable2.width;
                int placeableHeight = placeable2.height;
                layout.AlignmentLine alignmentLine = LayoutKeys.alignmentLine;
                return measure2.layout(placeableWidth, placeableHeight, MapsKt.mapOf(new Pair(alignmentLine, Integer.valueOf(i))), new placement.PlaceAction(placeable2, 10));
            case 6:
                locking.Mutex mutex = (locking.Mutex) target;
                Throwable error2 = (Throwable) first;
                Unit unit = (Unit) second;
                CoroutineContext coroutineContext = (CoroutineContext) third;
                // The holder is cleared before unlock is called with a null owner.
                locking.Mutex.holderUpdater.set(mutex, null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            case 7:
                locking.PermitPool permitPool = (locking.PermitPool) target;
                Throwable error3 = (Throwable) first;
                Unit unit2 = (Unit) second;
                CoroutineContext coroutineContext2 = (CoroutineContext) third;
                // release is called whatever the error, value or context arguments are.
                permitPool.release();
                return Unit.INSTANCE;
            default:
                Function0 computeHeight = (Function0) target;
                layout.MeasureScope measure3 = (layout.MeasureScope) first;
                layout.Measurable measurable2 = (layout.Measurable) second;
                units.Constraints constraints2 = (units.Constraints) third;
                float f = ((units.Dp) computeHeight.invoke()).value;
                // If Dp.areEqual finds the Dp from computeHeight equal to NaN, the request falls
                // back to i, which is 0 here. Otherwise the Dp is rounded to pixels. Either way,
                // constrainHeight clamps the result; for example, 48 px with a maximum of 40
                // becomes 40.
                int constrainedHeight = units.ConstraintsUtils.constrainHeight(!units.Dp.areEqual(f, Float.NaN) ? measure3.roundToPx(f) : i, constraints2.value);
                layout.Placeable placeable3 = measurable2.measure(units.Constraints.copy(0, constraints2.value, 0, constrainedHeight, 0, 11));
                return layout.MeasureScope.layoutDefault(measure3, placeable3.width, placeable3.height, new placement.PlaceAction(placeable3, 11));
        }
    }

    public MultiFunction3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
