// Stand-in for N3.K_2, an obfuscated interface of the Media3 player: an event that is handed each
// listener in turn.
package N3;

public interface K_2<T> {
    void invoke(T listener);
}
