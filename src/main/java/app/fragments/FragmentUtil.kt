package app.fragments

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Fragment transactions of the widget's screens. */
object FragmentUtil {
    /** A new transaction of [manager]; [host] is the manager the transaction's screen lives in (the same one here). */
    @JvmStatic
    fun beginTransaction(manager: FragmentManager, host: FragmentManager): FragmentTransaction = manager.beginTransaction()
}
