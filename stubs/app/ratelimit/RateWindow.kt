// Stand-in for Airship's rate limit rule (an AAR, under a project-side name): how long a taken
// slot counts, in ms.
package app.ratelimit

class RateWindow(val rate: Int, val duration: Long)
