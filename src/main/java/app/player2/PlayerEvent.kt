package app.player2

/** What a player manager reports to the plugin, which forwards it to Dart tagged with the id. */
interface PlayerEvent
