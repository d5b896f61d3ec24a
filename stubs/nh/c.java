// Stand-in for nh.c, the obfuscated name of Glide's DiskCache.Writer: what writes an entry's file.
package nh;

import java.io.File;

public interface c {
    boolean write(File file);
}
