package label

import model.TextDescriptor

/** A label's properties: its text appearance and its link options (null for the defaults). */
class LabelProperties(val textAppearance: TextDescriptor, val linkOptions: LinkOptions?) {
    /** Whether the text is plain (no markdown or links), and how links look (a linkstyle.LinkAppearance). */
    class LinkOptions(val plainText: Any?, val appearance: Any?)
}
