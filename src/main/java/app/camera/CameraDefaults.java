/*
 * Shared defaults: a counter state built from 0, and OPTIONAL as the requirement that
 * CameraSession.configure passes.
 */
package app.camera;

import app.camera.stream.TypedArrayUtils;
import app.dispatch5.Priority;
import sync.CounterState;

public abstract class CameraDefaults {
    public static final CounterState DEFAULT_ZERO = TypedArrayUtils.create(0);
    public static final Priority DEFAULT_REQUIREMENT = Priority.OPTIONAL;
}
