// Stand-in for h1.Z0_2, the obfuscated name of Compose runtime's StaticProvidableCompositionLocal (an
// AAR): a composition local whose default comes from the given factory until a value is provided.
package h1;

import androidx.compose.runtime.CompositionLocal;

import kotlin.jvm.functions.Function0;

public final class Z0_2 extends CompositionLocal<Object> {
    public Z0_2(Function0<Object> defaultFactory) {
        super(defaultFactory);
    }
}
