// Stand-in for ni.h, an obfuscated class of a bundled library; it is only passed as a type.
package ni;

public interface h {
}
