// Stand-in for AndroidX Activity's ActivityResultLauncher (an AAR): starts the request its
// registration was made for; the result goes to the registration's callback.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
