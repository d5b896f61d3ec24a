// Stand-in for T1.K_2, an obfuscated Compose UI class (an AAR): the scope that places a node's
// window-inset rulers. p tells whether it placed any; H is the node (z0 its coordinates, B0 its
// owner, whose j0.b asks for a new layout); B and G keep the node's screen position and size
// (B starts at the unset sentinel); a sets one ruler's value.
package T1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class K_2 {
    public static final long UNSET = 9223372034707292159L;

    public boolean p;
    public final Node H;
    public long B = UNSET;
    public long G;
    public final Map<Object, Integer> rulers = new LinkedHashMap<>();

    public K_2(Node node) {
        this.H = node;
    }

    public void a(Object ruler, int value) {
        rulers.put(ruler, value);
    }

    /** A laid-out node. */
    public static final class Node {
        private final Coordinates coordinates;
        private final Owner owner = new Owner();

        public Node(Coordinates coordinates) {
            this.coordinates = coordinates;
        }

        public Coordinates z0() {
            return coordinates;
        }

        public Owner B0() {
            return owner;
        }
    }

    /** Where a node is: its offset on screen (packed x, y) and its packed size (b). */
    public static final class Coordinates {
        private final long screenOffset;
        private final long size;

        public Coordinates(long screenOffset, long size) {
            this.screenOffset = screenOffset;
            this.size = size;
        }

        public long localToScreen_MK_Hz9U(long local) {
            return p2.i_2.plus(screenOffset, local);
        }

        public long b() {
            return size;
        }
    }

    /** The node's owner; j0 is its layout-request queue. */
    public static final class Owner {
        public final Relayout j0 = new Relayout();
    }

    /** Counts the layouts asked for. */
    public static final class Relayout {
        public int requests;

        public void b() {
            requests++;
        }
    }
}
