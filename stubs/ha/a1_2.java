// Stand-in for ha.a1_2, an obfuscated class of an outside library (an AAR): a transformer bound to
// its first value, applied to each item.
package ha;

import kotlin.jvm.functions.Function1;

public final class a1_2 implements Function1<Object, Object> {
    public final b1_2 transformer;
    public final Object first;

    public a1_2(b1_2 transformer, Object first) {
        this.transformer = transformer;
        this.first = first;
    }

    @Override
    public Object invoke(Object item) {
        return transformer.a(first, item);
    }
}
