/*
 * Walks an XmlPullParser once from its current position. It skips to the first start tag and
 * requires that tag to be MPD. It then scans every later start tag up to the end of the document
 * and collects BaseURL texts and Period attributes at any depth, ignoring other elements. An empty
 * document or a different root throws ContentParseException marked as a malformed manifest.
 */
package app.manifest

import app.media.ContentParseException
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a streaming manifest (an MPD document) loaded from sourceUri: the root's attributes, the
 * BaseURL texts and the attributes of each Period. A document whose root is not MPD is malformed.
 */
class ManifestParser(private val sourceUri: String) {
    fun parse(parser: XmlPullParser): ParsedManifest {
        var event = parser.eventType
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) event = parser.next()
        if (event != XmlPullParser.START_TAG || parser.name != "MPD") {
            throw ContentParseException.malformed("inputStream does not contain a valid media presentation description", null)
        }
        val attributes = attributesOf(parser)
        val baseUrls = ArrayList<String>()
        val periods = ArrayList<Map<String, String>>()
        // Steps past the root's start tag so the loop sees only what follows it.
        event = parser.next()
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "BaseURL" -> baseUrls += parser.nextText().trim()
                    "Period" -> periods += attributesOf(parser)
                }
            }
            event = parser.next()
        }
        return ParsedManifest(sourceUri, attributes, baseUrls, periods)
    }

    /**
     * Maps name to value for each attribute of the current start tag; with a repeated name, the
     * last value wins.
     */
    private fun attributesOf(parser: XmlPullParser): Map<String, String> =
        (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
}
