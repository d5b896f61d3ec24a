// Stand-in for L0.O_2, an obfuscated class of Compose UI (an AAR): the measure policy of a lazy list,
// with what it measures the list from.
package L0;

public class O_2 {
    public final Object state;
    public final Object contentPadding;
    public final Gi.s_2 itemProvider;
    public final Object slots;
    public final Object horizontalArrangement;
    public final Object verticalArrangement;
    public final Object prefetchStrategy;

    public O_2(Object state, Object contentPadding, Gi.s_2 itemProvider, Object slots, Object horizontalArrangement,
            Object verticalArrangement, Object prefetchStrategy) {
        this.state = state;
        this.contentPadding = contentPadding;
        this.itemProvider = itemProvider;
        this.slots = slots;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.prefetchStrategy = prefetchStrategy;
    }
}
