/*
 * Writes the superclass's state before anything a subclass adds, and the Parcel constructor reads
 * it back first, so both sides must keep that order. The loader given to that constructor rebuilds
 * the super state.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The saved state of a view, kept with the state its superclass saved: written first to a parcel,
 * and read back first from it.
 */
public abstract class AbsSavedState implements Parcelable {
    private final Parcelable superState;

    protected AbsSavedState(Parcelable superState) {
        this.superState = superState;
    }

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        this.superState = source.readParcelable(loader);
    }

    public final Parcelable getSuperState() {
        return superState;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
