package app.pex

import android.os.Bundle

/** The arguments an accessibility command gets. */
class CommandArguments(@JvmField val bundle: Bundle?)
