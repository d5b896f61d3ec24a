package timeline

/** A phone number was added, of a kind (such as "sms"). */
class NumberEvent(val number: String, val numberKind: String?) : TimelineEvent()
