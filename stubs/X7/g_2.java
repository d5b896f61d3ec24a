// Stand-in for X7.g_2, the obfuscated name of Glide's cache Key: what a disk cache entry is filed
// under.
package X7;

public interface g_2 {
}
