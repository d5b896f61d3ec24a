package pipeline

/** What a request pipeline works on: its [subject]. */
class RequestData(val subject: Any)
