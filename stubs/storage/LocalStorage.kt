// Stand-in for an in-app experience SDK's local storage (an AAR, under a short package name): the
// shared preferences it keeps its values in.
package storage

import android.content.SharedPreferences

class LocalStorage(val preferences: SharedPreferences)
