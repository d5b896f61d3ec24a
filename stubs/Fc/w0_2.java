// Stand-in for Fc.w0_2, an obfuscated class of a bundled library: a user id with its password, as
// a credentials response gives them.
package Fc;

public final class w0_2 {
    public final String a;
    public final String b;

    public w0_2(String userId, String password) {
        this.a = userId;
        this.b = password;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof w0_2 && a.equals(((w0_2) other).a) && b.equals(((w0_2) other).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode() * 31 + b.hashCode();
    }
}
