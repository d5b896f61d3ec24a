/*
 * value counts up from 0 in declaration order, with AUTO as 0.
 */
package app.player2

/** Playback quality; travels as [value]. */
enum class PlayerMode(val value: Int) {
  AUTO(0),
  Q360(1),
  Q480(2),
  Q720(3),
  Q1080(4);
}
