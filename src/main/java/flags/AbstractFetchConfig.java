/*
 * Abstract Continuation2 base that shares one DefaultContinuation instance through DEFAULT.
 */
package flags;

import zc.Continuation2;

public abstract class AbstractFetchConfig implements Continuation2 {
    public static final DefaultContinuation DEFAULT = new DefaultContinuation();
}
