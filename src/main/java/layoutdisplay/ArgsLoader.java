/*
 * Lets a layout's args cross an intent without being parceled. The static concurrent map holds
 * them inside this process, and only the id string goes into the Parcel, so the loader that
 * CREATOR rebuilds on the receiving side finds the same entry. After dispose, getDisplayArgs gives
 * null.
 */
package layoutdisplay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a layout's args to the activity that shows it: the args stay in {@link #cache} under an id,
 * and only this loader (the id) travels in the intent.
 */
public final class ArgsLoader implements Parcelable {
    public static final Map<String, LayoutArgs> cache = new ConcurrentHashMap<>();

    public final String id;

    public ArgsLoader(String id) {
        this.id = id;
    }

    /** The args kept under this loader's id, or null once they were disposed of. */
    public LayoutArgs getDisplayArgs() {
        return cache.get(id);
    }

    /** Drops the kept args. */
    public void dispose() {
        cache.remove(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeToParcel and CREATOR write and read the one string in the same order, and a null id
        // comes back as null.
        dest.writeString(id);
    }

    public static final Creator<ArgsLoader> CREATOR = new Creator<ArgsLoader>() {
        @Override
        public ArgsLoader createFromParcel(Parcel in) {
            return new ArgsLoader(in.readString());
        }

        @Override
        public ArgsLoader[] newArray(int size) {
            return new ArgsLoader[size];
        }
    };
}
