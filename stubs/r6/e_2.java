// Stand-in for an obfuscated class of an outside library (an AAR, not published under this name):
// a view's saved state read from a parcel; ParcelCreator reads its further fields in order.
package r6;

import android.os.Parcel;

public class e_2 {
    public String p;
    public float G;
    public boolean H;
    public String I;
    public int J;
    public int K;

    public e_2(Parcel source) {
    }
}
