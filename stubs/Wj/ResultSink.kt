// Stand-in for Wj.ResultSink, a shrunk callback of a library: where a result is delivered.
package Wj

fun interface ResultSink<T> {
    fun deliver(value: T)
}
