// Stand-in for Eb.o, an obfuscated lambda class (an AAR's): kind 3 restores a navigation controller
// for its context from the back stack it saved.
package Eb;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class o implements Function1<Object, Object> {
    private final Context context;
    private final int kind;

    public o(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object saved) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        androidx.navigation.NavHostController controller = app.util4.SharedHelpers.createNavController(context);
        for (Object entry : (List<Object>) saved) {
            controller.backStack.add((c5.i_2) entry);
        }
        return controller;
    }
}
