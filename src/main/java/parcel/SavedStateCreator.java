/*
 * The loader form of createFromParcel passes its class loader on to the saved state, and the plain
 * form passes null. newArray supplies the typed array of the given size that Parcelable creators
 * must provide.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.imaging.ChipGroupSavedState;

/**
 * Reads saved states back from parcels; kind 2 reads a chip group's.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<ChipGroupSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ChipGroupSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new ChipGroupSavedState(source, loader);
    }

    @Override
    public ChipGroupSavedState createFromParcel(Parcel source) {
        return new ChipGroupSavedState(source, null);
    }

    @Override
    public ChipGroupSavedState[] newArray(int size) {
        return new ChipGroupSavedState[size];
    }
}
