// Stand-in for kotlin.collections.A_2, an obfuscated class of the Kotlin standard library as
// bundled: a finishes a list builder and gives its list, read-only. (It takes the builder as a
// plain list: classes of kotlin.* load outside the test sandbox.)
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class A_2 {
    private A_2() {
    }

    @SuppressWarnings("unchecked")
    public static <E> List<E> a(List<?> builder) {
        // The builder is wrapped in a read-only view and stays writable, while Kotlin's
        // ListBuilder build freezes the builder itself and returns it.
        return (List<E>) Collections.unmodifiableList(builder);
    }

    /** A list of the one element (c). */
    public static <E> List<E> c(E element) {
        return Collections.singletonList(element);
    }

    /** A new set builder (b). */
    public static SetBuilder b() {
        return new SetBuilder();
    }

    /** Finishes a set builder (a): it takes no more elements. */
    public static SetBuilder a(SetBuilder builder) {
        builder.finished = true;
        return builder;
    }

    /** A set being built; a gives its size. */
    public static final class SetBuilder extends java.util.LinkedHashSet<Object> {
        private boolean finished;

        public int a() {
            return size();
        }

        @Override
        public boolean add(Object element) {
            if (finished) {
                throw new UnsupportedOperationException("The set is read-only");
            }
            return super.add(element);
        }
    }
}
