/*
 * Holds an Audience value with a long expiration and gives it value equality: two entries are
 * equal only when both the value and the expiration match, and the hash and text form are built
 * from the same two fields.
 */
package app.timing;

import androidx.annotation.NonNull;

import audience.Audience;

public final class CacheEntry {
   public final Audience value;
    public final long expiration;

    public CacheEntry(final Audience value, final long expiration) {
        this.value = value;
        this.expiration = expiration;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else {
            final boolean condition;
            if (other instanceof CacheEntry) {
                final CacheEntry entry = (CacheEntry) other;
                condition = value.equals(entry.value) && expiration == entry.expiration;
            } else {
                condition = false;
            }

            return condition;
        }
    }

    @Override
    public final int hashCode() {
        // Takes the hash of the expiration plus 31 times the value's hash, so equal entries always
        // hash alike.
        return Long.hashCode(expiration) + value.hashCode() * 31;
    }

    @NonNull
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Entry(value=" + value + ", expiration=");
        sb.append(expiration);
        sb.append(')');
        return sb.toString();
    }
}
