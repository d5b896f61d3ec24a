/*
 * Mutable box for one Schedule, which is null until assigned.
 */
package automation.engine;

import model.Schedule;

public final class ScheduleHolder {
    public Schedule schedule;
}
