package fragments

import androidx.fragment.app.Fragment

/** A fragment whose toolbar shows a loaded thumbnail beside its title. */
open class ThumbnailFragment : Fragment()
