// Stand-in for an obfuscated class of an outside SDK (not published under this name): maps a
// primitive of a step's response to the step component shown for it. Here stacks and boxes
// become container components in the default style, their children mapped in order.
package V6;

import com.seldevel.data.remote.seldevel.response.step.primitive.PrimitiveResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import Y6.A_2;
import Y6.B_2;
import Z6.m_2;

public final class a_2 {
    private a_2() {
    }

    public static B_2 a(PrimitiveResponse primitive) {
        List<PrimitiveResponse> children;
        if (primitive instanceof PrimitiveResponse.StackPrimitiveResponse) {
            children = ((PrimitiveResponse.StackPrimitiveResponse) primitive).getItems();
        } else {
            children = ((PrimitiveResponse.BoxPrimitiveResponse) primitive).getItems();
        }
        List<B_2> items = new ArrayList<>(children.size());
        for (PrimitiveResponse child : children) {
            items.add(a(child));
        }
        return new A_2(UUID.randomUUID(), new m_2(), items, 0.0);
    }
}
