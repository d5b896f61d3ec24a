// Stand-in for runtime.TransportRuntime, a renamed internal of Google's data transport library
// (an AAR no registry here serves): the runtime whose name the transport's logger carries.
package runtime;

public final class TransportRuntime {
    private TransportRuntime() {
    }
}
