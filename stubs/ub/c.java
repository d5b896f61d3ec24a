// Stand-in for an obfuscated class of an outside library (an AAR, not published under this name):
// a parcelable that reads its own state from the parcel (here its one string).
package ub;

import android.os.Parcel;

public class c {
    public final String value;

    public c(Parcel source) {
        this.value = source.readString();
    }
}
