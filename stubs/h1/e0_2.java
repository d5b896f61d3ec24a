// Stand-in for h1.e0_2, the obfuscated name of Compose runtime's mutable float state (an AAR): j sets
// the float, which readers read back.
package h1;

/**
 * A plain volatile field: setting it recomposes no reader, unlike Compose's snapshot float state.
 */
public final class e0_2 implements Y0_2 {
    private volatile float value;

    public e0_2(float value) {
        this.value = value;
    }

    public void j(float value) {
        this.value = value;
    }

    public float h() {
        return value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
