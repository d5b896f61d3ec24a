// Stand-in for an obfuscated class of an outside SDK (not published under this name): a step
// component that holds other components, with an id, a style and the spacing between them.
package Y6;

import java.util.List;
import java.util.UUID;

import Z6.m_2;

public final class A_2 extends B_2 {
    public final UUID id;
    public final m_2 style;
    public final List<B_2> items;
    public final double spacing;

    public A_2(UUID id, m_2 style, List<B_2> items, double spacing) {
        this.id = id;
        this.style = style;
        this.items = items;
        this.spacing = spacing;
    }
}
