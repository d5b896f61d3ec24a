// Stand-in for Eb.Z_2, an obfuscated class of Ktor's HTTP support (not published under this name):
// the decoded view of a builder of encoded URL parameters, made over the builder it reads.
package Eb;

import yh.z_2;

public final class Z_2 {
    public final z_2 encoded;

    public Z_2(z_2 encoded) {
        this.encoded = encoded;
    }
}
