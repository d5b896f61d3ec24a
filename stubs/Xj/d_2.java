// Stand-in for Xj.d_2, an obfuscated interface of kotlinx.coroutines: a cold flow (Flow) in the
// shrunk runtime's names; collect hands each value to the collector and may suspend, returning the
// suspension marker qi.a_2.COROUTINE_SUSPENDED.
package Xj;

public interface d_2 {
    Object collect(i_2 collector, pi.c continuation);
}
