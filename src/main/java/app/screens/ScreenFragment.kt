package app.screens

import androidx.fragment.app.Fragment

/** A fragment that is one screen of the app, tracked under [screenName]. */
open class ScreenFragment(val screenName: String) : Fragment()
