/*
 * Shared state for JobStarter: jobRef holds the current job, or null while a restart is swapping
 * it, and animatedAlpha starts at 0.
 */
package app.core3;

import app.state.ScrollState;

import java.util.concurrent.atomic.AtomicReference;

public final class StartState {
    public final ScrollState animatedAlpha;
    public final AtomicReference jobRef;
    public final boolean isSingleton;

    public StartState(boolean isSingleton) {
        this.isSingleton = isSingleton;
        this.jobRef = new AtomicReference(null);
        this.animatedAlpha = new ScrollState(0.0f);
    }
}
