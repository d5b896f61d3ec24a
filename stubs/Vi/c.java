// Stand-in for Vi.c, an obfuscated class of kotlin-reflect: a gives the class id of a loaded class.
package Vi;

public final class c {
    private c() {
    }

    /**
     * Primitives and arrays get an id here; kotlin-reflect throws for them.
     */
    public static oj.b_2 a(Class<?> type) {
        Class<?> outer = type.getEnclosingClass();
        if (outer != null && !type.isLocalClass() && !type.isAnonymousClass()) {
            return a(outer).d(new oj.f_2(type.getSimpleName()));
        }
        Package pkg = type.getPackage();
        String packageName = pkg == null ? "" : pkg.getName();
        String simple = type.getName().substring(packageName.isEmpty() ? 0 : packageName.length() + 1);
        return new oj.b_2(new oj.c_2(packageName), new oj.c_2(simple), type.isLocalClass() || type.isAnonymousClass());
    }
}
