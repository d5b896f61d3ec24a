// Stand-in for p1.b_2, the obfuscated ComposableLambda of Compose runtime: a composable block of
// one argument, called with the composer and its change flags.
package p1;

import kotlin.jvm.functions.Function3;

public final class b_2 {
    private final Function3<Object, Object, Object, Object> block;

    public b_2(Function3<Object, Object, Object, Object> block) {
        this.block = block;
    }

    public Object invoke(Object argument, Object composer, Object changed) {
        // Calls the block straight, with no restart group, so nothing here recomposes just this
        // lambda.
        return block.invoke(argument, composer, changed);
    }

    /** A block of no argument (composer, change flags) or of one; the key and tracking are not kept here. */
    @SuppressWarnings("unchecked")
    public b_2(int key, Object block, boolean tracked) {
        this(block instanceof Function3 ? (Function3<Object, Object, Object, Object>) block
                : (argument, composer, changed) -> ((kotlin.jvm.functions.Function2<Object, Object, Object>) block).invoke(composer, changed));
    }
}
