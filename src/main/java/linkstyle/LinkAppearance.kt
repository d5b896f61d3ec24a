package linkstyle

/** The appearance of a label's links: their style (a config.LinkStyle). */
class LinkAppearance(val style: Any?)
