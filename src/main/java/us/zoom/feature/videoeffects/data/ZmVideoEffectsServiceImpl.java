/*
 * Keeps one container for the whole app: the instance is made when the class loads and builds its
 * container then, so every caller of getVideoEffectsDiContainer shares the same use cases and
 * emitter.
 */
package us.zoom.feature.videoeffects.data;

/** The video-effects feature of the meeting: one per app, holding the feature's shared parts. */
public class ZmVideoEffectsServiceImpl {

    private static final ZmVideoEffectsServiceImpl instance = new ZmVideoEffectsServiceImpl();

    private final ZmVideoEffectsDiContainer videoEffectsDiContainer = new ZmVideoEffectsDiContainer();

    public static ZmVideoEffectsServiceImpl getInstance() {
        return instance;
    }

    public ZmVideoEffectsDiContainer getVideoEffectsDiContainer() {
        return videoEffectsDiContainer;
    }
}
