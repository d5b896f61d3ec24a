// Stand-in for the Airship SDK's in-app ScheduleAction (com.urbanairship:urbanairship-automation,
// an AAR no registry here serves): the action holds the schedules it was given and a(handler)
// hands each, in order, to the handler.
package com.urbanairship.iam.actions;

import Ib.l_2;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAction {
    public final List<Object> schedules;

    public ScheduleAction(List<?> schedules) {
        this.schedules = new ArrayList<>(schedules);
    }

    public void a(l_2 handler) {
        for (Object schedule : schedules) {
            handler.a(schedule);
        }
    }
}
