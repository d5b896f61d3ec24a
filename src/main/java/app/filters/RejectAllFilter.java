/*
 * A Filter whose accept returns false for every object, shared through INSTANCE, with factory as
 * its matching provider.
 */
package app.filters;

import actions.ActionHandler;

public final class RejectAllFilter implements Filter {
    public static final RejectAllFilter INSTANCE = new RejectAllFilter();
    public static final RejectAllProvider factory = new RejectAllProvider();

    @Override
    public boolean accept(Object obj, ActionHandler action) {
        return false;
    }
}
