// Stand-in for Tb.a_2, an obfuscated interface of the shrunk app: gives a value when asked.
package Tb;

public interface a_2<T> {
    T get();
}
