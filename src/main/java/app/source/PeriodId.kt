package app.source

/** Names one media period of a timeline: the period's uid and the sequence number of its window. */
data class PeriodId(val periodUid: Any?, val windowSequenceNumber: Long)
