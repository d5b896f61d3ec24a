package runnables;

/**
 * The key by which {@link coroutines.flow.Index} looks its entries up.
 */
public class ConfigChangeRunnable {
}
