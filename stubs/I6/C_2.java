// Stand-in for I6.C_2, an obfuscated class of the Lottie library: a reusable pair of values, used
// as a lookup key that is refilled for each lookup. kind is the variant it was made as.
package I6;

import java.util.Objects;

public final class C_2 {
    public final int kind;
    public Object first;
    public Object second;

    public C_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof C_2 && Objects.equals(first, ((C_2) other).first)
                && Objects.equals(second, ((C_2) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }
}
