// Stand-in for O2.g_2, an obfuscated class of AndroidX core (an AAR): one font a font provider gives:
// a its uri, b its index in a collection, c its weight, d whether it is italic, e its result code.
package O2;

import android.net.Uri;

public final class g_2 {
    public final Uri a;
    public final int b;
    public final int c;
    public final boolean d;
    public final int e;

    public g_2(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.a = uri;
        this.b = ttcIndex;
        this.c = weight;
        this.d = italic;
        this.e = resultCode;
    }
}
