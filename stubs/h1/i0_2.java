// Stand-in for h1.i0_2, the obfuscated name of Compose runtime's ParcelableSnapshotMutableState (an
// AAR): a state holder; a new value replaces the held one unless the mutation policy finds them
// equivalent.
package h1;

/**
 * Neither Parcelable nor snapshot-tracked here, unlike Compose's class, so setting it notifies no
 * reader.
 */
public class i0_2 implements Y0_2 {
    private final T_2 policy;
    private Object value;

    public i0_2(Object value, T_2 policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (!policy.a(value, newValue)) {
            value = newValue;
        }
    }
}
