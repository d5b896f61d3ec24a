package app.notifications2

import json.JsonMap

/** The extras of a notification as read from its JSON object. */
class NotificationExtras(val map: JsonMap)
