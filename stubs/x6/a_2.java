// Stand-in for x6.a_2, an obfuscated class of the Lottie library; it is only passed as a type.
package x6;

public interface a_2 {
}
