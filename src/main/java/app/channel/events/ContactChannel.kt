package app.channel.events

/** A channel the contact can be reached on, with the management item it was entered in. */
abstract class ContactChannel
