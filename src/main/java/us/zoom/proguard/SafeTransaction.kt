/*
 * Guards a fragment-manager transaction and chooses how to commit it, so callers only describe the
 * operations in the block.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/** How a fragment transaction is committed: Default commits, AllowStateLoss also after the state was saved. */
enum class SafeTransactionType { Default, AllowStateLoss }

/**
 * Runs the block on a transaction of the fragment's manager and commits it; nothing happens while
 * the fragment is not added (a transaction then would fail).
 */
fun startSafeTransaction(fragment: Fragment, type: SafeTransactionType, block: FragmentTransaction.() -> Unit) {
    if (!fragment.isAdded) return
    val transaction = fragment.parentFragmentManager.beginTransaction()
    transaction.block()
    when (type) {
        SafeTransactionType.Default -> transaction.commit()
        // Commits even after the state was saved; the change can then be lost if the activity is
        // restored.
        SafeTransactionType.AllowStateLoss -> transaction.commitAllowingStateLoss()
    }
}
