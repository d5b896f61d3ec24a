/*
 * Abstract base with no members of its own, implementing Continuation2.
 */
package app.core2;

import zc.Continuation2;

public abstract class BaseTask implements Continuation2 {
}
