// Stand-in for androidx.concurrent.futures.k_2, an obfuscated interface of AndroidX concurrent
// futures (an AAR): hands the completer of a future to the code that will complete it.
package androidx.concurrent.futures;

public interface k_2<T> {
    Object attachCompleter(j_2<T> completer) throws Exception;
}
