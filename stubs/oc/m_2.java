// Stand-in for oc.m_2, an obfuscated class of an outside analytics SDK (an AAR): the event of a step
// being shown for a time (the raw Duration value), with its extra context (may be null).
package oc;

public final class m_2 {
    public final g_2 info;
    public final long duration;
    public final Object context;

    public m_2(g_2 info, long duration, Object context) {
        this.info = info;
        this.duration = duration;
        this.context = context;
    }
}
