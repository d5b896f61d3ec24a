/*
 * Player event with a required code and message, but no player id.
 */
package app.player2

 data class ErrorEvent(val code: String, val message: String) : PlayerEvent
