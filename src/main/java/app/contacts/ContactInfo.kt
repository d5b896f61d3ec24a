package app.contacts

/** What is known of a contact's channel or where its data comes from. */
interface ContactInfo
