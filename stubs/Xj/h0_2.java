// Stand-in for Xj.h0_2, an obfuscated interface of kotlinx.coroutines: a state that can be set
// (MutableStateFlow).
package Xj;

public interface h0_2 {
}
