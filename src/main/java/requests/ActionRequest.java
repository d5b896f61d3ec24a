/*
 * Holds an action name and a situation code, each set once by the constructor and final.
 */
package requests;

/** A request to run the action registered under a name, in a situation (which picks a cached action). */
public final class ActionRequest {
    public final Object actionName;
    public final int situation;

    public ActionRequest(String actionName, int situation) {
        this.actionName = actionName;
        this.situation = situation;
    }
}
