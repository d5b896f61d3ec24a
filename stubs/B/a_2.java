// Stand-in for B.a_2, an obfuscated lambda class (an AAR's): kind 8 gives a lazy list's item provider:
// the list's content (a state's) with the list state.
package B;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0<Object> {
    private final int kind;
    private final h1.Y0_2 content;
    private final Object state;

    public a_2(int kind, h1.Y0_2 content, Object state) {
        this.kind = kind;
        this.content = content;
        this.state = state;
    }

    @Override
    public Object invoke() {
        if (kind != 8) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return new ItemProvider(content.getValue(), state);
    }

    /** A lazy list's items: its content (the block that adds them) and its state. */
    public static final class ItemProvider {
        public final Object content;
        public final Object state;

        ItemProvider(Object content, Object state) {
            this.content = content;
            this.state = state;
        }
    }
}
