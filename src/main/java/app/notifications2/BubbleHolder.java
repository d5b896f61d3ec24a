/*
 * Exposes ListSink.second as a single shared constant; the private constructor stops instances
 * from being made.
 */
package app.notifications2;

import flow.FlowCollector;

/**
 * The collector the shared list state is fed by: it keeps each list that arrives in
 * {@link SharedStateHolder#state}.
 */
public final class BubbleHolder {
    public static final FlowCollector COLLECTOR = ListSink.second;

    private BubbleHolder() {
    }
}
