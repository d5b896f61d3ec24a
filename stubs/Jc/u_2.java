// Stand-in for Jc.u_2, an obfuscated lambda class (an AAR's): kind 3 makes a new navigation
// controller for its context, with its navigators.
package Jc;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0<Object> {
    private final Context context;
    private final int kind;

    public u_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            return app.util4.SharedHelpers.createNavController(context);
        }
        throw new IllegalArgumentException("Unknown kind " + kind);
    }
}
