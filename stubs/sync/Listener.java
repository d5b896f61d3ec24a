// Stand-in for sync.Listener, a renamed internal of Google's data transport library (an AAR): the
// guard that runs a unit of work against the event store.
package sync;

public interface Listener {
}
