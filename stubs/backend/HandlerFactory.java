// Stand-in for backend.HandlerFactory, a renamed internal of Google's data transport library (an
// AAR): gives the backend that sends events of a named destination.
package backend;

public interface HandlerFactory {
}
