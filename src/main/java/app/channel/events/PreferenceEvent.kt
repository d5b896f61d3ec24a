package app.channel.events

/** What the user did in the preference center: changed a toggle, or asked to add or remove a channel. */
abstract class PreferenceEvent
