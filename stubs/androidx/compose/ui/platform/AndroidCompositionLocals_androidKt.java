// Stand-in for Compose UI's AndroidCompositionLocals_androidKt: b is the key of LocalContext, the
// Android Context a composition provides to what it composes.
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    public static final Object b = new Object() {
        @Override
        public String toString() {
            return "LocalContext";
        }
    };

    private AndroidCompositionLocals_androidKt() {
    }
}
