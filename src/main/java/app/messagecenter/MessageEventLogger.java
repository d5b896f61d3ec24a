/*
 * Flow collector that logs each emitted value as a MessageEvent at verbose level, prefixed with ">
 * ", and returns Unit at once without suspending.
 */
package app.messagecenter;

import com.urbanairship.UALog;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MessageEventLogger implements FlowCollector {

    public static final MessageEventLogger INSTANCE = new MessageEventLogger();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A non-null value of another type throws ClassCastException here.
        UALog.v("> " + (MessageEvent) obj);
        return Unit.INSTANCE;
    }
}
