/*
 * Gives a top bar the confirm fragment and its view model. setSelectedCount does nothing by
 * default, so only bars that show a count need to override it.
 */
package us.zoom.proguard

import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptDataConfirmViewModel
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataConfirmFragment

/** The bar over the encrypted data confirm page: its buttons act on the page's view model. */
interface EncryptDataTopBar {
    val confirmFragment: ZMEncryptDataConfirmFragment
    val viewModel: EncryptDataConfirmViewModel

    /** How many rows are chosen; bars whose page chooses nothing ignore it. */
    fun setSelectedCount(count: Int) = Unit
}
