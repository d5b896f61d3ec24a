// Stand-in for AndroidX Activity's ActivityResultContract (an AAR): how a request's input becomes
// the intent launched and the returned result code and data become its output; and its
// SynchronousResult, the result a contract gives at once without launching anything.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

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

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
