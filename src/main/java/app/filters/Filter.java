/*
 * Decides whether an object passes; accept also receives an ActionHandler.
 */
package app.filters;

import actions.ActionHandler;

public interface Filter {
    boolean accept(Object obj, ActionHandler action);
}
