// Stand-in for com.zoho.livechat.android.models.e_2 (an obfuscated model of the bundled SDK): an
// option row of an icon-and-title list (MultiTypeAdapter type 0): a its title, b its icon drawable.
package com.zoho.livechat.android.models;

public final class e_2 {
    public final String a;
    public final int b;

    public e_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
