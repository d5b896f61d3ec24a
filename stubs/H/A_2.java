// Stand-in for H.A_2, an obfuscated class of a bundled library; it is only passed as a type.
package H;

public interface A_2 {
}
