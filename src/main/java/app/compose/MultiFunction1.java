/*
 * A single Function1 class whose kind, fixed at construction, picks what invoke does with the
 * stored callback. Kinds 0, 3 and 4 run it and return Unit. Kind 1 returns its result as an
 * OffsetHolder. Kind 2 writes its float into a LayerScopeImpl. Kinds 5 and 6 publish it as
 * progress semantics. Any other kind returns it boxed as a Float.
 */
package app.compose;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiFunction1 implements Function1 {
    public final int kind;
    public final Function0 callback;

    public MultiFunction1(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                return (geometry.OffsetHolder) this.callback.invoke();
            case 2:
                ((app.ui.LayerScopeImpl) value).setValue(((Number) this.callback.invoke()).floatValue());
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) value;
                Float f = (Float) this.callback.invoke();
                // A NaN reading is turned into null, and null is then reported as 0, so a callback
                // returning NaN publishes progress 0.
                if (Float.isNaN(((Number) f).floatValue())) {
                    f = null;
                }
                float floatValue = f != null ? f.floatValue() : 0.0f;
                // The range is fixed at 0 to 1 and the value is not clamped here; for example, 0.4
                // is passed through unchanged.
                ranges.FloatRange valueRange = new ranges.FloatRange(0.0f, 1.0f);
                accessibility.SemanticsSetters.setProgress(semantics, new accessibility.ProgressInfo(floatValue, valueRange, 0));
                return Unit.INSTANCE;
            case 6:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) value;
                Float f2 = (Float) this.callback.invoke();
                if (Float.isNaN(((Number) f2).floatValue())) {
                    f2 = null;
                }
                float floatValue2 = f2 != null ? f2.floatValue() : 0.0f;
                ranges.FloatRange valueRange2 = new ranges.FloatRange(0.0f, 1.0f);
                accessibility.SemanticsSetters.setProgress(semantics2, new accessibility.ProgressInfo(floatValue2, valueRange2, 0));
                return Unit.INSTANCE;
            default:
                ((Float) value).floatValue();
                return Float.valueOf(((Number) this.callback.invoke()).floatValue());
        }
    }
}
