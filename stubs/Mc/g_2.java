// Stand-in for Mc.g_2, an obfuscated class of Airship's permissions: a pending permission request:
// a the permission, b whether a rationale showed before asking, c when it was asked
// (currentTimeMillis), d where the result goes.
package Mc;

import android.os.ResultReceiver;

public final class g_2 {
    public final String a;
    public final boolean b;
    public final long c;
    public final ResultReceiver d;

    public g_2(String permission, boolean rationaleBefore, long requestedAt, ResultReceiver receiver) {
        this.a = permission;
        this.b = rationaleBefore;
        this.c = requestedAt;
        this.d = receiver;
    }
}
