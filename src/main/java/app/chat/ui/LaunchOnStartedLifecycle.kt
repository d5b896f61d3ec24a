/*
 * Collects UI events only while the view lifecycle is STARTED, restarting after each stop.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun launchOnStartedLifecycle(fragment: ChatFragment) = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectUiEvents(fragment) }
