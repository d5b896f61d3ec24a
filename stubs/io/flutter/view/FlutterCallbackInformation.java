// Stand-in for the Flutter engine (the host program, not in this repository): a Dart callback
// found by the handle the Dart side registered it under. The host's table of handles is played by
// register (the Dart side registers its callbacks: here the tests do).
package io.flutter.view;

import java.util.HashMap;
import java.util.Map;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> registered = new HashMap<>();

    public final String callbackName;
    public final String callbackClassName;
    public final String callbackLibraryPath;

    private FlutterCallbackInformation(String name, String className, String libraryPath) {
        this.callbackName = name;
        this.callbackClassName = className;
        this.callbackLibraryPath = libraryPath;
    }

    /** The callback registered under handle, or null when there is none. */
    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        synchronized (registered) {
            return registered.get(handle);
        }
    }

    /** Registers a Dart callback under handle, as the Dart side does. */
    public static void register(long handle, String name, String className, String libraryPath) {
        synchronized (registered) {
            registered.put(handle, new FlutterCallbackInformation(name, className, libraryPath));
        }
    }
}
