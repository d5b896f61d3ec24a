// Stand-in for K0.f_2, an obfuscated class of Compose foundation (an AAR): the state that keeps items
// beyond the visible ones laid out while focus or accessibility needs them.
package K0;

public final class f_2 {
    public final C_2 state;

    public f_2(C_2 state) {
        this.state = state;
    }
}
