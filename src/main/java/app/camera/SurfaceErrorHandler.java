/*
 * Stateless completion handler shared through INSTANCE. It ignores a null throwable and any
 * CancellationException, and passes other throwables to Log.e only when f0 returns true for level
 * 6 and this tag. It always returns Unit.
 */
package app.camera;

import android.util.Log;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurfaceErrorHandler implements Function1 {
    public static final SurfaceErrorHandler INSTANCE = new SurfaceErrorHandler();

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (!(th == null || (th instanceof CancellationException)) && com.bumptech.glide.d_2.f0(6, "CXCP")) {
            Log.e("CXCP", "Surface setup error!", th);
        }
        return Unit.INSTANCE;
    }
}
