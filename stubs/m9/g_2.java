// Stand-in for m9.g_2, an obfuscated class of Google's data transport runtime (an AAR): the work
// initializer; b is the event store, c the scheduler that a schedules a context's upload with
// (attempt number, and whether to force it).
package m9;

public final class g_2 {
    public interface Scheduler {
        void a(g9.j_2 context, int attempt, boolean force);
    }

    public final Object b;
    public final Scheduler c;

    public g_2(Object store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
