/*
 * Saves and restores a chip group's single-selection flag through a parcel. The flag is written
 * after the superclass state as an int, 1 for true and 0 for false. The parcel constructor must
 * read the fields in the same order writeToParcel wrote them.
 */
package app.imaging;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SavedStateCreator;
import savedstate.AbsSavedState;

public final class ChipGroupSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ChipGroupSavedState> CREATOR = new SavedStateCreator(2);
    public boolean singleSelection;

    public ChipGroupSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.singleSelection = parcel.readInt() == 1;
    }

    @Override // savedstate.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.singleSelection ? 1 : 0);
    }

    public ChipGroupSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
