// Stand-in for the Flutter engine (the host program, not in this repository): where plugins
// register their view factories by view type.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    /** False when a factory is registered for viewTypeId already. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
