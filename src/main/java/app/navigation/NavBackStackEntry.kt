package app.navigation

/** One destination on the back stack, known by [id]. */
data class NavBackStackEntry(val id: String, val route: String?)
