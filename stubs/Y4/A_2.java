// Stand-in for Y4.A_2, an obfuscated interface of AndroidX activity results: told of the result of
// a launched request.
package Y4;

public interface A_2 {
    void onActivityResult(Object result);
}
