/*
 * A static instance slot and a lock object, with no methods of its own.
 */
package app.singleton2;

public final class ConfigHolder {

    public static ConfigHolder instance;
    public static final Object lock = new Object();
}
