// Stand-in for AndroidX Activity's ActivityResultCallback (an AAR): told the result of a launched
// request once it comes back.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
