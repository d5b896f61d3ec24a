/*
 * Reads a source's bytes in suspending style; the continuation is passed explicitly so Java can
 * implement it.
 */
package app.source;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Reads the bytes of a source as a suspending call through the given continuation
 * (CallContinuation resumes it).
 */
public interface SourceHandler {
    Object getBytes(Object source, Object options, ContinuationImpl continuation);
}
