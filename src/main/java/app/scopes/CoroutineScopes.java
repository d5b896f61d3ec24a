/*
 * Keeps three shared coroutine scopes, each with its own job created at class load: uiScope runs
 * on CoroutineDispatcher.INSTANCE, while ioScope and backgroundScope run on IoDispatchers.IO.
 * resetScopes cancels and replaces only uiScope and ioScope; backgroundScope is final and is never
 * reset.
 */
package app.scopes;

import launching.CoroutineLauncher;

import launching.DispatcherProvider;

import launching.ScopeJob;

import dispatch.IoDispatchers;

import context.CoroutineContextIo;

import dispatchers.AppCoroutineContext;

import dispatchers.CoroutineDispatcher;

import kotlin.coroutines.e_2;
import kotlin.jvm.functions.Function1;

import continuation.Continuation2;

import scoping.ManagedScope;

public abstract class CoroutineScopes {
    public static ManagedScope uiScope;
    public static ManagedScope ioScope;
    public static final ManagedScope backgroundScope;

    public CoroutineScopes() {
    }

    /**
     * Code that saved an older uiScope or ioScope keeps the cancelled one, so read the fields
     * again after a reset.
     */
    public static void resetScopes() {
        // Each old scope is cancelled before its field is replaced, so its coroutines are not left
        // running without a reference.
        CoroutineLauncher.cancel(uiScope, null);
        ScopeJob job = new ScopeJob(null);
        AppCoroutineContext defaultContext = DispatcherProvider.defaultDispatcher;
        uiScope = CoroutineLauncher.scopeOf(e_2.d(job, CoroutineDispatcher.INSTANCE));
        ManagedScope scope = ioScope;
        CoroutineLauncher.cancel(scope, null);
        ioScope = CoroutineLauncher.scopeOf(e_2.d(new ScopeJob(null), IoDispatchers.IO));
    }

    public static Object runInIoContext(
        Function1 block,
        Continuation2 continuation) {
        AppCoroutineContext coroutineContext = DispatcherProvider.defaultDispatcher;
        // Wraps block in an ItemClickListener and runs it on IoDispatchers.IO; withContext resumes
        // continuation afterwards.
        return CoroutineLauncher.withContext(IoDispatchers.IO, new ItemClickListener(block, null), continuation);
    }

    static {
        ScopeJob job = CoroutineLauncher.newJob();
        AppCoroutineContext defaultContext = DispatcherProvider.defaultDispatcher;
        uiScope = CoroutineLauncher.scopeOf(e_2.d(job, CoroutineDispatcher.INSTANCE));
        ScopeJob ioJob = CoroutineLauncher.newJob();
        CoroutineContextIo io = IoDispatchers.IO;
        ioScope = CoroutineLauncher.scopeOf(e_2.d(ioJob, io));
        backgroundScope = CoroutineLauncher.scopeOf(e_2.d(CoroutineLauncher.newJob(), io));
    }
}
