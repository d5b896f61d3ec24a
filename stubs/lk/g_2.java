// Stand-in for lk.g_2, an obfuscated interface of kotlinx.serialization's internals: a serial
// descriptor.
package lk;

public interface g_2 {
}
