// Stand-in for io.flutter.plugin.platform.e_2, an obfuscated Flutter engine helper (API 29+ calls):
// i records a value under a label as a trace counter.
package io.flutter.plugin.platform;

import android.os.Trace;

public final class e_2 {
    private e_2() {
    }

    public static void i(long value, String label) {
        Trace.setCounter(label, value);
    }
}
