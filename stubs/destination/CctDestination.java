// Stand-in for destination.CctDestination, a renamed class of Google's data transport library (an
// AAR): the backend events are sent to.
package destination;

public final class CctDestination {
    public static final CctDestination INSTANCE = new CctDestination("https://firebaselogging.googleapis.com/v0cc/log/batch");

    public final String endpoint;

    private CctDestination(String endpoint) {
        this.endpoint = endpoint;
    }
}
