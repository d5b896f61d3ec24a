/*
 * Holds only the host, whose view model stays null until one is set.
 */
package ui

/** A screen showing experiences over the app, told by the activity tracker when the app's activity changes. */
class Listener(val activity: ExperienceHost)

/** What shows experiences: its view model, once it has one. */
interface ExperienceHost {
    val viewModel: ExperiencesViewModel?
}
