/*
 * Pairs an analytics event type with its JSON-serializable data for reporting.
 */
package app.eventreporting

import app.analytics.AnalyticsEventType
import json.JsonSerializable

/** An analytics event: its [eventType] and the [data] sent with it. */
interface ReportableEvent {
    val data: JsonSerializable
    val eventType: AnalyticsEventType
}
