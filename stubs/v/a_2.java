// Stand-in for v.a_2, an obfuscated function interface of a bundled library: maps one value to
// another.
package v;

public interface a_2<I, O> {
    O apply(I input);
}
