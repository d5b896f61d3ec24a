// Stand-in for the Flutter engine (the host program, not in this repository).
package io.flutter.plugin.common;

/** A call from the Dart side: the method's name and its arguments, as the codec decoded them. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        if (method == null) {
            throw new IllegalArgumentException("method is null");
        }
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key when the arguments are a map; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof java.util.Map) {
            return (T) ((java.util.Map<?, ?>) arguments).get(key);
        }
        // Only a Map is searched; the real MethodCall also reads keys of a JSONObject before
        // throwing ClassCastException.
        throw new ClassCastException();
    }

    public boolean hasArgument(String key) {
        if (arguments == null) {
            return false;
        }
        if (arguments instanceof java.util.Map) {
            return ((java.util.Map<?, ?>) arguments).containsKey(key);
        }
        throw new ClassCastException();
    }
}
