package entries

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import navigation.Destination
import navigation.StackEntry

/** Makes back stack entries. */
object EntryFactory {
    /** A new entry for [destination] with [arguments] (the host's state and view model are those it lives under). */
    @JvmStatic
    fun create(context: Context, destination: Destination, arguments: Bundle?, hostState: Lifecycle.State, viewModel: Any?): StackEntry =
        StackEntry(destination, arguments)
}
