// Stand-in for an in-app experience SDK's analytics (an AAR, under a short package name): the
// events told of an experience and its steps, the timings kept per content request, and the
// tracker that sends an event with its properties at once (track) or after the queue (trackQueued;
// this stand-in keeps both in order in [tracked]).
package analytics

import experiencestate.Experience
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class ExperienceEvent(val name: String, val experience: Experience, val stepIndex: Int?)

class ContentShownEvent(experience: Experience) : ExperienceEvent("experience_started", experience, null)

class ErrorResolvedEvent(experience: Experience, stepIndex: Int) : ExperienceEvent("step_recovered", experience, stepIndex)

class StepSeenEvent(experience: Experience, stepIndex: Int) : ExperienceEvent("step_seen", experience, stepIndex)

class StepCompletedEvent(experience: Experience, stepIndex: Int) : ExperienceEvent("step_completed", experience, stepIndex)

class ExperienceCompletedEvent(experience: Experience) : ExperienceEvent("experience_completed", experience, null)

class ExperienceDismissedEvent(experience: Experience, stepIndex: Int) : ExperienceEvent("experience_dismissed", experience, stepIndex)

class ContentMetrics(val startedAt: Date?, val requestedAt: Date?, val respondedAt: Date?, val renderedAt: Date?) {
    companion object {
        /** The timings of content requests not yet shown, by request id. */
        @JvmField
        val pending: MutableMap<Any?, ContentMetrics> = ConcurrentHashMap()
    }
}

class AnalyticsTracker(val storage: Lazy<storage.LocalStorage>, val logger: Lazy<Any>) {
    /** The events sent, each with its properties, in the order sent. */
    val tracked = CopyOnWriteArrayList<Pair<ExperienceEvent, Map<String, Any>>>()

    fun track(event: ExperienceEvent, properties: Map<String, Any>) {
        tracked.add(event to properties)
    }

    companion object {
        @JvmStatic
        fun trackQueued(tracker: AnalyticsTracker, event: ExperienceEvent) = tracker.track(event, emptyMap())
    }
}
