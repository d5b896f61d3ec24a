// Stand-in for c5.i_2, Navigation's NavBackStackEntry (obfuscated name, an AAR): B is its
// destination, entry the entry its navigator keeps.
package c5;

import app.navigation.NavBackStackEntry;

public final class i_2 {
    public final u_2 B;
    public final NavBackStackEntry entry;

    public i_2(u_2 destination, NavBackStackEntry entry) {
        this.B = destination;
        this.entry = entry;
    }
}
