// Stand-in for y1.f_2, the obfuscated file of Compose UI's focus search. B searches in one dimension:
// among root's focus targets, the one after node (an even mode: 2, 4, 6 forward) or before it (odd);
// A in two: among node's focus targets, the nearest one wholly past rect in the mode's direction (3
// left, 4 right, 5 up, 6 down). Each hands what it finds to found and tells whether that took the focus.
package y1;

import H7.e0_2;

public final class f_2 {
    private f_2() {
    }

    public static boolean B(w_2 node, w_2 root, int mode, e0_2 found) {
        int index = root.children.indexOf(node);
        int next = mode % 2 == 0 ? index + 1 : index - 1;
        return next >= 0 && next < root.children.size() && found.invoke(root.children.get(next));
    }

    public static boolean A(int mode, e0_2 found, w_2 node, z1.c rect) {
        w_2 best = null;
        float bestDistance = Float.MAX_VALUE;
        for (w_2 child : node.children) {
            z1.c b = child.bounds;
            float distance;
            switch (mode) {
                case 3: distance = rect.a - b.c_2; break;
                case 4: distance = b.a - rect.c_2; break;
                case 5: distance = rect.b - b.d; break;
                case 6: distance = b.b - rect.d; break;
                default: throw new IllegalArgumentException("Not a two-dimensional direction: " + mode);
            }
            if (distance >= 0f && distance < bestDistance) {
                best = child;
                bestDistance = distance;
            }
        }
        return best != null && found.invoke(best);
    }
}
