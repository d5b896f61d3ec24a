// Stand-in for ZXing's checksum and format failures under the obfuscated name Ga.f_2: a barcode
// was found but could not be read.
package Ga;

public final class f_2 extends Exception {
    public f_2(Throwable cause) {
        super("Barcode could not be read", cause);
    }
}
