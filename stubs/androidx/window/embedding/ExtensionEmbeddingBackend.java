// Stand-in for androidx.window.embedding.ExtensionEmbeddingBackend (Jetpack WindowManager, an
// AAR): only its SplitListenerWrapper, whose static a hands the split infos to the listener.
package androidx.window.embedding;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ExtensionEmbeddingBackend {
    private ExtensionEmbeddingBackend() {}

    public static final class SplitListenerWrapper {
        private final Consumer<List<?>> callback;

        public SplitListenerWrapper(Consumer<List<?>> callback) {
            this.callback = callback;
        }

        public static void a(SplitListenerWrapper wrapper, ArrayList<?> splitInfo) {
            wrapper.callback.accept(splitInfo);
        }
    }
}
