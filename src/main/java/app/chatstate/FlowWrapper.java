/*
 * Flow that picks one of four ways to collect by kind. Each way wraps the downstream collector and
 * uses the stored first and second values as its arguments. Each branch returns the suspended
 * marker when the inner call suspends, and Unit otherwise. The casts in each branch fix the types
 * that source, first and second must have for that kind, so a mismatch throws ClassCastException
 * only when collect runs.
 */
package app.chatstate;

import collectors.RegistryCollector;

import flowcombine.Combiner;

import flowcore.FlowCollector;
import flowcore.NullArrayFactory;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.compose.CombineTransform;
import app.ui.listeners.BubbleHolder;

import sorting.SortingCollector;

import coroutinebase.Continuation2;

import coroutineintrinsics.CoroutineSingletons;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final Flow source;
    public final Object first;
    public final Object second;

    public FlowWrapper(Flow flow, Object obj, Object obj2, int i) {
        this.kind = i;
        this.source = flow;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        Flow flow = this.source;
        switch (i) {
            case 0:
                // Kind 0: source must be a BubbleHolder, first a LanlaNixRegistry and second a
                // List.
                Object collect = ((BubbleHolder) flow).collect(new RegistryCollector(collector, (LanlaNixRegistry) obj2, (List) obj), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Flow[] flowArr = {flow, (Flow) obj2};
                // Kind 1: first must be a Flow. It is combined with source, and second is handed
                // to CombineTransform.
                Object a = Combiner.combine(collector, NullArrayFactory.INSTANCE, continuation, new CombineTransform(obj, null, 3), flowArr);
                return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
            case 2:
                // Kind 2: first is a Comparator and second a String, and the SortingCollector gets
                // 0 as its last argument.
                Object collect2 = flow.collect(new SortingCollector(collector, (Comparator) obj2, (String) obj, 0), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                // Any other kind works like kind 2 but passes 1, and source must itself be a
                // FlowWrapper.
                Object collect3 = ((FlowWrapper) flow).collect(new SortingCollector(collector, (Comparator) obj2, (String) obj, 1), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }
}
