// Stand-in for io.sentry.android.ndk.c, an obfuscated lambda class bundled in this package (an
// AAR): kind 29 releases an audio source on its executor and completes the release's future.
package io.sentry.android.ndk;

public final class c implements Runnable {
    public final int kind;
    public final n0.d_2 source;
    public final androidx.concurrent.futures.j_2<Object> completer;

    public c(int kind, n0.d_2 source, androidx.concurrent.futures.j_2<Object> completer) {
        this.kind = kind;
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        source.release();
        completer.b(null);
    }
}
