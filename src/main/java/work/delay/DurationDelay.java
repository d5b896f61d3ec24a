/*
 * Fetcher that waits for durationMs and then completes with Unit.
 */
package work.delay;

import java.util.Map;

import kotlin.Unit;

import paging.loader.SuspendFetcher;

public final class DurationDelay implements SuspendFetcher {
    public final Map params;
    public final int durationMs;

    public DurationDelay(Map params) {
        this.params = params;
        // durationMs comes from com.bumptech.glide.d_2.W called with "duration" and params, and is
        // 0 when that call returns null.
        Integer duration = com.bumptech.glide.d_2.W("duration", params);
        this.durationMs = duration != null ? duration : 0;
    }

    @Override
    public Object fetch(kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        // The int is widened to a long; a duration of 0 or less returns at once without
        // suspending, while a real wait hands the suspension marker back to the caller.
        Object delayResult = kotlinx.coroutines.DelayKt.delay(this.durationMs, continuation);
        if (delayResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return delayResult;
        }
        return Unit.INSTANCE;
    }
}
