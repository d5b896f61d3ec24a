// Stand-in for nc.r_2, an obfuscated class of an outside analytics SDK (an AAR): the reporter that
// keeps the events given to a (in order), each with its extra data.
package nc;

import java.util.ArrayList;
import java.util.List;

public final class r_2 {
    public final List<Object> events = new ArrayList<>();

    public void a(lc.d_2 event, Object extra) {
        events.add(event);
    }
}
