/*
 * Wraps a mutable details holder, so the origin can be replaced after the source was loaded.
 */
package snapshot

import origin.DataOrigin

/** A snapshot source that was loaded; [details] say where its data came from. */
class LoadedSource(val details: Details) {
    class Details(var origin: DataOrigin)
}
