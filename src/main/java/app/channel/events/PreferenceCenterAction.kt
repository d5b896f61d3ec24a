package app.channel.events

/** The preference center's retry: its preferences are loaded again. */
object PreferenceCenterAction
