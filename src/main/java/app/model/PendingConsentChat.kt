/*
 * Pairs an image key reference with a fallback; either one may be null.
 */
package app.model

/** The content of an image button: a reference to its image (by key) and a fallback. */
class PendingConsentChat(@JvmField val reference: Reference?, @JvmField val fallback: Any?) {
    class Reference(@JvmField val key: String?)
}
