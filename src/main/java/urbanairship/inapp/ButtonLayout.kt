/*
 * Names the three button arrangements, each tied to its JSON string.
 */
package urbanairship.inapp

/** How an in-app message's buttons are laid out, by the value written in its JSON. */
enum class ButtonLayout(val jsonValue: String) {
    JOINED("joined"),
    SEPARATE("separate"),
    STACKED("stacked"),
}
