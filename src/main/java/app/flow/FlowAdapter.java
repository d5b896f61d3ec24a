/*
 * Single Flow implementation whose behaviour is chosen by kind. For most kinds, collecting it
 * collects the source flow through a wrapping collector built from transform, so each upstream
 * value passes through that wrapper on its way to the downstream collector. Kind 3 instead treats
 * source as an array of flows and combines them. Every branch normalises the inner result: a
 * suspension marker is passed up so the caller suspends, and anything else becomes Unit.
 */
package app.flow;

import app.camera.stream.ActivityBinding;
import combining.Combiner;
import environment.LayoutEnvironment;
import filters.RecordFilter;
import flows.ArrayFactory;
import transforms.CombineTransform;
import app.feed.FeedCollector;
import app.feed.FeedHandler;
import app.feed.FeedMappingCollector;
import app.feed.FeedSource;
import app.feed.FeedState;
import app.flow.collect.SwitchingCollector;

import com.urbanairship.preferencecenter.ui.PreferenceCenterViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAdapter implements Flow {
    public FlowAdapter(int kind, Object source, Object transform) {
        super();
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }
    /**
     * Selects the branch in collect; any value outside 0–10, including negatives, takes the
     * default FeedHandler branch.
     */
    public final int kind;
    /**
     * A Flow for every kind except 3, where it must be a Flow[].
     */
    public final Object source;
    /**
     * The wrapper's argument. Its required type depends on kind, and a mismatch shows up as a
     * ClassCastException only when collect runs.
     */
    public final Object transform;


    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        final Object o;
        switch (this.kind) {
            case 0:
                // The leading numbers given to SwitchingCollector (1, 9, 15, 17, 23, 28) are
                // passed through unchanged and stay paired with the transform type cast beside
                // them.
                o = ((Flow) this.source).collect(new SwitchingCollector(1, collector, (ActivityBinding) this.transform), continuation);
                // COROUTINE_SUSPENDED must be returned as-is so the coroutine machinery can resume
                // this call later; any other value means collection finished, and Unit is
                // returned.
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 1:
                o = ((Flow)this.source).collect(new SwitchingCollector(9, collector, (PreferenceCenterViewModel) this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 2:
                o = ((Flow)this.source).collect(new SwitchingCollector(15, collector, (Function2) this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 3:
                // Combines all the source flows, with ArrayFactory as the array supplier and
                // transform wrapped in a CombineTransform.
                final Object smash = Combiner.combineInternal(collector, ArrayFactory.instance, continuation, new CombineTransform(this.transform, null, 3), (Flow[]) this.source);
                return smash == CoroutineSingletons.COROUTINE_SUSPENDED ? smash : Unit.INSTANCE;
            case 4:
                o = ((Flow) this.source).collect(new SwitchingCollector(17, collector, (RecordFilter) this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 5:
                // Kind 5 passes transform uncast, so an object of any type is accepted here.
                o = ((Flow)this.source).collect(new SwitchingCollector(23, collector, this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 6:
                // Kind 6 requires a String transform and uses ForwardingCollector with mode 3.
                o = ((Flow)this.source).collect(new ForwardingCollector(collector, (String) this.transform, 3), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 7:
                // Kinds 7 and 8 both use FeedCollector with a FeedState and differ only in the
                // final argument, 0 or 1.
                o = ((Flow) this.source).collect(new FeedCollector(collector, (FeedState) this.transform, 0), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 8:
                o = ((Flow) this.source).collect(new FeedCollector(collector, (FeedState) this.transform, 1), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 9:
                o = ((Flow)this.source).collect(new SwitchingCollector(28, collector, (LayoutEnvironment) this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            case 10:
                o = ((Flow)this.source).collect(new FeedMappingCollector(0, collector, (FeedSource) this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
            default:
                // Reached by kind 11 and by any other value not listed above.
                o =  ((Flow)this.source).collect(new FeedMappingCollector(2, collector, (FeedHandler) this.transform), continuation);
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
        }
    }
}
