// Stand-in for b8.a_2, an obfuscated callback interface of a bundled library that is told a type
// name.
package b8;

public interface a_2 {
    void i(String type);
}
