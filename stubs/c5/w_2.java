// Stand-in for c5.w_2, Navigation's NavGraph (obfuscated name, an AAR): destinations with a start
// destination id N; e finds a node by id (in parent graphs too when asked).
package c5;

import java.util.ArrayList;
import java.util.List;

public class w_2 extends u_2 {
    public int N;
    public final List<u_2> nodes = new ArrayList<>();

    public w_2(int id, String route) {
        super(id, route);
    }

    /**
     * No checks are made here, so a duplicate id sits beside the first node. Navigation's NavGraph
     * keys its nodes by id, so a duplicate id replaces the old node.
     */
    public void add(u_2 node) {
        node.parent = this;
        nodes.add(node);
    }

    public u_2 e(int id, boolean searchParents) {
        if (this.id == id) {
            return this;
        }
        for (u_2 node : nodes) {
            if (node.id == id) {
                return node;
            }
            if (node instanceof w_2) {
                u_2 found = ((w_2) node).e(id, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return searchParents && parent != null ? parent.e(id, true) : null;
    }
}
