// Stand-in for O.X0_2, an obfuscated class of a bundled library; it is only passed as a type.
package O;

public interface X0_2 {
}
