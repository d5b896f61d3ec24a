// Stand-in for Pi.b_2, an obfuscated interface of Kotlin reflection's internals: the descriptor of a
// callable member, which rj.l_2 compares to see which member overrides which.
package Pi;

public interface b_2 {
}
