/*
 * Only LOCAL exists, so a when over this enum needs no else.
 */
package app.flow

/** The owners CompoundAudienceSelector tells apart: LOCAL, the one the code names, and none else. */
enum class CheckableOwnerA {
    LOCAL,
}
