/*
 * Parcelable, JSON-serializable wrapper around one JsonValue payload; equality, hash and text all
 * come from that payload.
 */
package app.actions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonSerializable;
import json.JsonValue;

public final class ActionValue implements JsonSerializable, Parcelable {
    @NonNull
    public static final Parcelable.Creator<ActionValue> CREATOR = new ActionValueCreator();
    public final JsonValue payload;

    /**
     * A null payload becomes JsonValue.NULL, as in the no-argument constructor, so payload is
     * never null and equals, hashCode and toString need no null checks.
     */
    public ActionValue(@Nullable JsonValue payload) {
        this.payload = payload == null ? JsonValue.NULL : payload;
    }

    public ActionValue() {
        this.payload = JsonValue.NULL;
    }

    @Override
    @NonNull
    public final JsonValue getPayload() {
        return this.payload;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o instanceof ActionValue) {
            ActionValue other = (ActionValue) o;
            return this.payload.equals(other.payload);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.payload.hashCode();
    }

    @Override
    @NonNull
    public final String toString() {
        return this.payload.toFormattedString(Boolean.FALSE);
    }

    /**
     * Writes only the payload. ActionValueCreator reads it back in the same form, so the two must
     * change together.
     */
    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(this.payload, flags);
    }
}
