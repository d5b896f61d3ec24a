/*
 * Defines both shapes of contact data behind ContactInfo, and the result that pairs chosen data
 * with its metadata; a rule's selector and every Entry field may be null.
 */
package app.audience

import app.contacts.ContactInfo
import app.matching.Selector

/** Contact data that is the same for everyone. */
class MapSource(val data: Any?) : ContactInfo

/**
 * Contact data chosen by audience: each entry applies to its target, or to whoever its rule's
 * selector picks; the first entry that applies gives the data.
 */
class ListSource(val entries: List<Entry>) : ContactInfo {
    class Rule(val selector: Selector?)

    class Entry(val target: Any?, val rule: Rule?, val data: Any?, val metadata: Any?)
}

/** The data chosen for a contact and the metadata that came with it. */
class ContactResult(val data: Any?, val metadata: Any?)
