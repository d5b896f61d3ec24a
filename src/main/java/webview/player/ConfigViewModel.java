/*
 * Bundles the layout model that stores toggle state with the banner config naming its key; both
 * are public, final and set once.
 */
package webview.player;

import layoutmodels.BaseModel;

/**
 * View model of a banner toggle that is keyed by its config rather than by an input: the layout model
 * that keeps state by key (its controller) and the banner config whose info names the key.
 */
public final class ConfigViewModel {
    public final BaseModel controller;
    public final Object config;

    public ConfigViewModel(BaseModel controller, Object config) {
        this.controller = controller;
        this.config = config;
    }
}
