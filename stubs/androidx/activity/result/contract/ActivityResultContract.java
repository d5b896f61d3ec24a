// Stand-in for AndroidX Activity's ActivityResultContract (an AAR): only its SynchronousResult, the
// result a contract gives at once without launching anything.
package androidx.activity.result.contract;

public abstract class ActivityResultContract<I, O> {
    public static final class SynchronousResult<T> {
        private final T value;

        public SynchronousResult(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
