/*
 * Marker interface declaring no members, so it adds no methods to implementers.
 */
package coroutines.core;

public interface Observer {
}
