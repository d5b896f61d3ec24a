/*
 * Five shared SelectSymbol instances, each built once at class load with its own label and the
 * same trailing arguments 4 and false, so each is a single distinct object.
 */
package coroutines.core;

import symbols.SelectSymbol;

public abstract class SelectConstants {
    public static final SelectSymbol STATE_REGISTERED = new SelectSymbol("STATE_REG", 4, false);
    public static final SelectSymbol STATE_COMPLETED = new SelectSymbol("STATE_COMPLETED", 4, false);
    public static final SelectSymbol STATE_CANCELLED = new SelectSymbol("STATE_CANCELLED", 4, false);
    public static final SelectSymbol NO_RESULT = new SelectSymbol("NO_RESULT", 4, false);
    public static final SelectSymbol PARAM_CLAUSE = new SelectSymbol("PARAM_CLAUSE_0", 4, false);
}
