// Stand-in for k.b_2, an obfuscated interface of the shrunk app's support library: takes a value.
package k;

public interface b_2<T> {
    void accept(T value);
}
