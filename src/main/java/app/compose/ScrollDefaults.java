/*
 * Holds shared static defaults: a tween spec, a preset, and an easing spec that the static
 * initializer builds from a SelectorFunction.
 */
package app.compose;

public abstract class ScrollDefaults {
    public static final motion.TweenSpec emptyFlow = motion.Specs.tween(0, 0, null, 7);
    public static final presets.Preset defaultBuffer = new presets.Preset(9);
    public static final motion.EasingSpec defaultChannel;

    static {
        tasks.SelectorFunction selectorFunction = new tasks.SelectorFunction(5);
        defaultChannel = new motion.EasingSpec(selectorFunction);
    }
}
