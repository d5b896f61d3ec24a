// Stand-in for w3.b_2, the obfuscated name of Glide's Option.CacheKeyUpdater: adds an option's
// value to a cache key's digest.
package w3;

import java.security.MessageDigest;

public interface b_2 {
    void h(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
