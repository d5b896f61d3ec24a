// Stand-in for Ik.BunnyVideoController, the stream player library's view under its shrunk name:
// the same view as app.player.BunnyVideoController, which the player manager makes and hands on.
package Ik

typealias BunnyVideoController = app.player.BunnyVideoController
