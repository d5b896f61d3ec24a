// Stand-in for Tk.j_2, the obfuscated name of okio's Buffer: bytes written and not yet read.
package Tk;

import java.io.ByteArrayOutputStream;

public final class j_2 {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
}
