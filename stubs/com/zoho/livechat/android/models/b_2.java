// Stand-in for com.zoho.livechat.android.models.b_2 (an obfuscated model of the bundled SDK): an
// entry of a counted list (MultiTypeAdapter type 2), shown as "B (p)": B its name, p its code or
// count. Entries sort by name, then code.
package com.zoho.livechat.android.models;

public final class b_2 implements Comparable<b_2> {
    public final String p;
    public final String B;

    public b_2(String p, String B) {
        this.p = p;
        this.B = B;
    }

    @Override
    public int compareTo(b_2 other) {
        int byName = B.compareToIgnoreCase(other.B);
        return byName != 0 ? byName : p.compareTo(other.p);
    }
}
