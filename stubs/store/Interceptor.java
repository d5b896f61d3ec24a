// Stand-in for store.Interceptor, a renamed internal of Google's data transport library (an AAR):
// the store that keeps events until they are sent.
package store;

public interface Interceptor {
}
