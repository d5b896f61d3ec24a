// Stand-in for ZXing's NotFoundException under its obfuscated name Ga.h: no barcode was found.
package Ga;

public final class h extends Exception {
    public static final h G = new h(null);

    public h(Throwable cause) {
        super("No barcode found", cause);
    }
}
