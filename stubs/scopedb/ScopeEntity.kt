// Stand-in for a stored row of scoped records (an AAR's Room entity, under a short package name).
package scopedb

class ScopeEntity(val scope: String, val identifier: String, val payload: String?)
