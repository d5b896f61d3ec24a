// Stand-in for O.v_2, an obfuscated type of a library's internals (not published under this name):
// a value that may hold typed parts (H.s0_2) or stand for another value (U.C_2).
package O;

public interface v_2 {
}
