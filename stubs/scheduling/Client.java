// Stand-in for scheduling.Client, a renamed internal of Google's data transport library (an AAR):
// the work scheduler that plans an upload for a destination.
package scheduling;

public interface Client {
}
