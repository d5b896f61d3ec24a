// Stand-in for an obfuscated interface of the Airship automation SDK (no published name): the
// handler a ScheduleAction gives its schedules to, one call each.
package Ib;

public interface l_2 {
    void a(Object schedule);
}
