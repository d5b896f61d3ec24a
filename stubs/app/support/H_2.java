// Stand-in for app.support.H_2, an obfuscated class of a bundled string splitter (Guava's
// Splitter, relocated): walks a sequence and gives the parts between characters the matcher
// accepts, e.g. "a,b" cut at ',' gives "a" then "b".
package app.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class H_2 implements Iterator<String> {
    private final CharSequence sequence;
    private final fa.f_2 matcher;
    private int offset;

    public H_2(K_2 splitter, CharSequence sequence, fa.f_2 matcher, int start) {
        // splitter is ignored, so Guava's trim, omit-empty and limit settings never apply.
        this.sequence = sequence;
        this.matcher = matcher;
        this.offset = start;
    }

    @Override
    public boolean hasNext() {
        return offset <= sequence.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = offset;
        while (end < sequence.length() && !matcher.matches(sequence.charAt(end))) {
            end++;
        }
        String part = sequence.subSequence(offset, end).toString();
        offset = end + 1;
        return part;
    }
}
