/*
 * Adapts an upstream flow by collecting it through a new ArticleFlowMapper built on each collect
 * call, which wraps the downstream collector together with the shared repository and a mode number
 * taken from id. Nothing is buffered here: each item goes from upstream straight into the mapper,
 * and a suspension is passed back to the caller unchanged.
 */
package app.lanlanix.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Wraps an upstream flow and routes each collection through an ArticleFlowMapper tagged with
 * id, which picks the per-item behaviour.
 */
public final class IndexedFlow implements Flow {
    /**
     * Passed unchanged to every mapper this flow creates, so all collections share one repository
     * instance.
     */
    public final ResourceRepository transform;
    /**
     * Selects the mapper mode: 0 to 4 are passed through as given, while any other value,
     * negatives included, becomes mode 5.
     */
    public final int id;
    public final Flow upstream;

    public IndexedFlow(Flow $this$indexedFlow, ResourceRepository $transform, int i) {
        this.id = i;
        this.upstream = $this$indexedFlow;
        this.transform = $transform;
    }

    @Override
    public final Object collect(FlowCollector $this$collect, Continuation $continuation) {
        switch (this.id) {
            case 0: {
                ArticleFlowMapper collector = new ArticleFlowMapper($this$collect, this.transform, 0);
                Object collect = this.upstream.collect(collector, $continuation);
                // Returning the suspension marker tells the caller to wait; otherwise the
                // collection has finished and Unit signals completion.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 1: {
                ArticleFlowMapper collector = new ArticleFlowMapper($this$collect, this.transform, 1);
                Object collect = this.upstream.collect(collector, $continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 2: {
                ArticleFlowMapper collector = new ArticleFlowMapper($this$collect, this.transform, 2);
                Object collect = this.upstream.collect(collector, $continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 3: {
                ArticleFlowMapper collector = new ArticleFlowMapper($this$collect, this.transform, 3);
                Object collect = this.upstream.collect(collector, $continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            case 4: {
                ArticleFlowMapper collector = new ArticleFlowMapper($this$collect, this.transform, 4);
                Object collect = this.upstream.collect(collector, $continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
            // For example, an id of 9 or of -1 lands here and is collected with mode 5.
            default: {
                ArticleFlowMapper collector = new ArticleFlowMapper($this$collect, this.transform, 5);
                Object collect = this.upstream.collect(collector, $continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            }
        }
    }
}
