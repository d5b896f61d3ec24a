package app.notifications2

import json.JsonMap

/** The payload of a notification as read from its JSON object. */
class NotificationPayload(val map: JsonMap)
