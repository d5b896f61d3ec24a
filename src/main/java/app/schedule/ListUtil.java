/*
 * Static helpers used from Java, each working only on its arguments. They map and search lists
 * with Kotlin predicates, make typed preference keys, set a URL builder's path from its encoded
 * form, append SQL placeholders and check rounding mode UNNECESSARY.
 */
package app.schedule;

/** Checks of rounding. */
public final class ListUtil {
    /**
     * Private, so the helpers are reached only statically.
     */
    private ListUtil() {
    }

    /** Rounding mode UNNECESSARY is only allowed when the value needs no rounding. */
    public static void checkRoundingUnnecessary(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
    /** What the mapper makes of each item, in order. */
    public static <T, R> java.util.ArrayList<R> map(java.util.List<T> items, java.util.function.Function<? super T, ? extends R> mapper) {
        // Sized to the input so adding never regrows the list; the result has the input's length
        // and order.
        java.util.ArrayList<R> mapped = new java.util.ArrayList<>(items.size());
        for (T item : items) {
            mapped.add(mapper.apply(item));
        }
        return mapped;
    }

    /** The key of a boolean preference. */
    public static prefs.PrefsKey<Boolean> booleanKey(String name) {
        return new prefs.PrefsKey<>(name);
    }

    /** The key of a long preference. */
    public static prefs.PrefsKey<Long> longKey(String name) {
        return new prefs.PrefsKey<>(name);
    }

    /** The key of a string preference. */
    public static prefs.PrefsKey<String> stringKey(String name) {
        return new prefs.PrefsKey<>(name);
    }

    /** The key of a string set preference. */
    public static prefs.PrefsKey<java.util.Set<String>> stringSetKey(String name) {
        return new prefs.PrefsKey<>(name);
    }

    /** Sets the builder's path from its encoded form: the segments between slashes, decoded. */
    public static void setEncodedPath(http.UrlBuilder builder, String encodedPath) {
        java.util.List<String> segments = new java.util.ArrayList<>();
        // An empty path sets an empty segment list.
        if (!encodedPath.isEmpty()) {
            // Only one leading slash is dropped, so "/a/b" gives [a, b] and not an empty first
            // segment. The limit -1 keeps trailing empties, so "a/" gives [a, ""].
            String path = encodedPath.startsWith("/") ? encodedPath.substring(1) : encodedPath;
            for (String segment : path.split("/", -1)) {
                segments.add(http.UrlBuilder.decode(segment));
            }
        }
        builder.setPathSegments(segments);
    }

    /** The index of the first item the predicate holds for (it answers Boolean.TRUE), or -1; a null list has none. */
    public static <T> int indexOf(java.util.List<T> list, kotlin.jvm.functions.Function1<? super T, ?> predicate) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // Only Boolean.TRUE counts: a predicate that answers null, false or a non-Boolean
            // skips the item.
            if (Boolean.TRUE.equals(predicate.invoke(list.get(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** The first item the predicate holds for (it answers Boolean.TRUE), or null. */
    public static <T> T find(java.util.List<T> list, kotlin.jvm.functions.Function1<? super T, ?> predicate) {
        int index = indexOf(list, predicate);
        // A null list gives -1 from indexOf, so list.get is never reached for it.
        return index < 0 ? null : list.get(index);
    }

    /** Appends count SQL parameter placeholders, separated by commas ("?,?,?" for 3). */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        for (int i = 0; i < count; i++) {
            // A count of 0 or less appends nothing.
            builder.append(i == 0 ? "?" : ",?");
        }
    }
}
