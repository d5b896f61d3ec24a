// Stand-in for c5.u_2, Navigation's NavDestination (obfuscated name, an AAR): id, route J, and the
// graph it is in (parent).
package c5;

public class u_2 {
    public final int id;
    public final String J;
    public w_2 parent;

    public u_2(int id, String route) {
        this.id = id;
        this.J = route;
    }
}
