package connectivity

import android.net.ConnectivityManager

/** The work constraint on connectivity read from the system's connectivity service. */
class ConnectivityController(val connectivityManager: ConnectivityManager)
