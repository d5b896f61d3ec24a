/*
 * Rebuilds ActionValue objects from a Parcel, as the counterpart of ActionValue.writeToParcel.
 */
package app.actions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import json.JsonValue;

public final class ActionValueCreator implements Parcelable.Creator<ActionValue> {
    @Override
    @NonNull
    public final ActionValue createFromParcel(@NonNull Parcel in) {
        // Reads with JsonValue's class loader; a null read becomes JsonValue.NULL through the
        // ActionValue constructor.
        JsonValue value = (JsonValue) in.readParcelable(JsonValue.class.getClassLoader());
        return new ActionValue(value);
    }

    @Override
    @NonNull
    public final ActionValue[] newArray(int size) {
        return new ActionValue[size];
    }
}
