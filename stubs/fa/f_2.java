// Stand-in for fa.f_2, an obfuscated class of a bundled string splitter (Guava's CharMatcher,
// relocated): says which characters separate the parts.
package fa;

public abstract class f_2 {
    public abstract boolean matches(char c);
}
