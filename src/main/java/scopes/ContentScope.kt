package scopes

/** The receiver a message's content is composed in; effects hand it on to the content they wrap. */
interface ContentScope
