/*
 * Bundles the layout model that stores toggle state with the holder of the radio input whose
 * identifier keys it; both fields are public and set once.
 */
package webview.player;

import layoutmodels.BaseModel;

/**
 * View model of a playback toggle: the layout model that keeps state by key (its controller) and the
 * holder of the current radio input, whose identifier is the key the toggle's value is stored under.
 */
public final class PlaybackViewModel {
    public final BaseModel controller;
    public final Object inputState;

    public PlaybackViewModel(BaseModel controller, Object inputState) {
        this.controller = controller;
        this.inputState = inputState;
    }
}
