// Stand-in for an obfuscated class of an outside library (an AAR, not published under this name):
// a parcelable holding one string.
package hc;

public class i_2 {
    public final String value;

    public i_2(String value) {
        this.value = value;
    }
}
