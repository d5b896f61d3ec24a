// Stand-in for K0.p, an obfuscated class of Compose foundation (an AAR): the measure policy of a lazy
// list, made of its state, padding, items, slots, arrangements, scope, graphics context and prefetch.
package K0;

public final class p extends L0.O_2 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final A1.A_2 graphicsContext;

    public p(C_2 state, H0.n0_2 contentPadding, Gi.s_2 itemProvider, e_2 slots, H0.h horizontalArrangement,
            H0.f_2 verticalArrangement, kotlinx.coroutines.CoroutineScope scope, A1.A_2 graphicsContext, Object prefetchStrategy) {
        super(state, contentPadding, itemProvider, slots, horizontalArrangement, verticalArrangement, prefetchStrategy);
        this.scope = scope;
        this.graphicsContext = graphicsContext;
    }
}
