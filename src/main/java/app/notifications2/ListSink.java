/*
 * Flow collector with two shared modes picked by kind: first (kind 0) publishes each emitted list
 * to UpdateHub.shared as a ListUpdate, and second stores it in SharedStateHolder.state. emit never
 * suspends.
 */
package app.notifications2;

import java.util.List;

import kotlin.Unit;

import flow.FlowCollector;

import continuation.Continuation2;

import updates.ListUpdate;
import updates.UpdateHub;

public final class ListSink implements FlowCollector {
    public static final ListSink first = new ListSink(0);
    public static final ListSink second = new ListSink(1);
    public final int kind;

    public ListSink(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation2 completion) {
        // Every kind other than 0 takes the default branch, so it behaves like second.
        switch (kind) {
            case 0: {
                List list = (List) value;
                UpdateHub.shared.publish(new ListUpdate(list), true);
                break;
            }
            default: {
                List list = (List) value;
                SharedStateHolder.state.setValue(list);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
