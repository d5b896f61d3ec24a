// Stand-in for Xj.i_2, an obfuscated interface of kotlinx.coroutines: a flow collector
// (FlowCollector) in the shrunk runtime's names; emit hands one value on and may suspend, returning
// the suspension marker qi.a_2.COROUTINE_SUSPENDED.
package Xj;

public interface i_2 {
    Object emit(Object value, pi.c continuation);
}
