package app.session

import app.lanlanix.flow.ResourceRepository

/** The chat session's calls, made through the resource repository it is given. */
class SessionApi(val repository: ResourceRepository)
