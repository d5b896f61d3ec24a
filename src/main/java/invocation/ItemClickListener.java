package invocation;

/**
 * The arguments an action is run with (app.actions.Action, ActionCallback, ActionPredicate,
 * ActionRunnable): callers hand them on as they are and call nothing on them.
 */
public interface ItemClickListener {
}
