package app.tracking;

import app.logging.Logger;

import kotlinx.coroutines.CoroutineExceptionHandler;

import errors.ErrorSink;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine exception handler registered under CoroutineExceptionHandler.Key, forwarding errors to whichever
 * target the constructor received.
 */
public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Selects which target receives the exception: 0 for a Logger, 1 for an ErrorSink.
    public final int mode;
    public final Object target;

    public ExceptionHandler(Logger logger) {
        super(CoroutineExceptionHandler.Key);
        this.mode = 0;
        this.target = logger;
    }

    public ExceptionHandler(ErrorSink errorSink) {
        super(CoroutineExceptionHandler.Key);
        this.mode = 1;
        this.target = errorSink;
    }

    /**
     * Mode 0 wraps the error in a new Exception for the logger; mode 1 hands it to the ErrorSink as
     * it is.
     */
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable error) {
        switch (this.mode) {
            case 0:
                ((Logger) this.target).logException(new Exception(error));
                return;
            default:
                ((ErrorSink) this.target).onError(error);
                return;
        }
    }
}
