// Stand-in for K0.E_2, an obfuscated class of Compose foundation (an AAR): the semantic state of a lazy
// list: where it is scrolled, for accessibility.
package K0;

public final class E_2 {
    public final C_2 state;

    public E_2(C_2 state) {
        this.state = state;
    }

    public int firstVisibleItemIndex() {
        return state.firstVisibleItemIndex;
    }
}
