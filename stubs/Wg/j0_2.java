// Stand-in for Wg.j0_2, an obfuscated class of kotlin-reflect: a Kotlin class header: kind, metadata
// version, data, data of an incompatible version, strings, extra string and extra flags.
package Wg;

public final class j0_2 {
    public final ij.a_2 kind;
    public final nj.f_2 metadataVersion;
    public final String[] data;
    public final String[] incompatibleData;
    public final String[] strings;
    public final String extraString;
    public final int extraInt;

    public j0_2(ij.a_2 kind, nj.f_2 metadataVersion, String[] data, String[] incompatibleData, String[] strings,
            String extraString, int extraInt) {
        this.kind = kind;
        this.metadataVersion = metadataVersion;
        this.data = data;
        this.incompatibleData = incompatibleData;
        this.strings = strings;
        this.extraString = extraString;
        this.extraInt = extraInt;
    }
}
