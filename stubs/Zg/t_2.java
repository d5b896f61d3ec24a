// Stand-in for Zg.t_2, an obfuscated buffered reader of a bundled library: reads through a buffer
// (a) in segments of a given size (b).
package Zg;

import Tk.j_2;

public final class t_2 {
    public final j_2 a;
    public final int b;

    public t_2(j_2 buffer, int segmentSize) {
        this.a = buffer;
        this.b = segmentSize;
    }
}
