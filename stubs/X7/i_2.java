// Stand-in for X7.i_2, the obfuscated name of Glide's DiskCache: get (l), put (b) and clear.
package X7;

import java.io.File;

public interface i_2 {
    File l(g_2 key);

    void b(g_2 key, nh.c writer);

    /**
     * Glide's DiskCache also has delete(Key), which this stub leaves out.
     */
    void clear();
}
