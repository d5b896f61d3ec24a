/*
 * Names the three media kinds, each tied to its JSON string.
 */
package urbanairship.inapp

/** The kinds of media an in-app message shows, by the value written in its JSON. */
enum class MediaType(val value: String) {
    IMAGE("image"),
    VIDEO("video"),
    YOUTUBE("youtube")
}
