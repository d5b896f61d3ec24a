/*
 * Coroutine body that records whether active resume mode is on for a UseCaseCamera's graph. create
 * rebuilds the lambda around the same camera and flag for a new continuation, and invoke runs that
 * copy with Unit. invokeSuspend checks the incoming result first. It then skips the work when the
 * camera's lifecycle reports closed, or otherwise writes the flag into the graph handle's resume
 * state.
 */
package app.camera;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import coroutines.Continuation2;
import graph.GraphHandle;
import intrinsics.CoroutineSingletons;
import coroutineimpl.SuspendLambda;
import results.CoroutineUtils;
import state.ResumeModeState;

public final class SetResumeModeLambda extends SuspendLambda implements Function2 {

    public final UseCaseCamera owner;
    public final boolean enable;

    public SetResumeModeLambda(Continuation2 continuation, UseCaseCamera camera, boolean z) {
        super(2, continuation);
        this.owner = camera;
        this.enable = z;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new SetResumeModeLambda(continuation, this.owner, this.enable);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetResumeModeLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        UseCaseCamera camera = this.owner;
        if (camera.lifecycle.isClosed()) {
            // Log.d runs only when f0 returns true for level 3 and this tag.
            if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                Log.d("CXCP", "UseCaseCamera is closed before setActiveResumeMode, skipping setup.");
            }
        } else {
            GraphHandle handle = camera.graphHandleProvider.obtain();
            boolean z = this.enable;
            ResumeModeState resumeState = handle.resumeState;
            // The write happens under the resume state's own lock, so code holding that lock sees
            // either the old value or the new one.
            synchronized (resumeState.lock) {
                resumeState.activeResumeMode = z;
                Unit unit = Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
