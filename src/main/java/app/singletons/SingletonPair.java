/*
 * Two distinct shared instances with no state; only identity tells them apart.
 */
package app.singletons;

public final class SingletonPair {
    public static final SingletonPair first = new SingletonPair();
    public static final SingletonPair second = new SingletonPair();
}
