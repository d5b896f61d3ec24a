/*
 * Immutable int wrapper compared by value. equals matches only another TorchMode with the same
 * value, and hashCode hashes that int so equal modes share a hash. toString passes a prefix, the
 * value and a closing parenthesis to ValueUtils.
 */
package app.camera;

import app.parcel.ValueUtils;

public final class TorchMode {
    public final int value;

    public TorchMode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TorchMode) {
            return this.value == ((TorchMode) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return ValueUtils.concatWithIntAndChar("TorchMode(value=", this.value, ')');
    }
}
