// Stand-in for a scoped record as an SDK hands it on (an AAR, under a short package name).
package scopes

class ScopeRecord(val scope: String, val identifier: String, val payload: String?)
