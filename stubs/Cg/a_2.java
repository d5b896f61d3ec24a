// Stand-in for Cg.a_2, the obfuscated contract that the chat SDK's optional audio/video library
// implements.
package Cg;

public interface a_2 {
}
