package us.zoom.proguard

import us.zoom.videomeetings.R

/** A row of the encrypted data confirm list; its view type is the layout it shows in. */
abstract class EncryptVoicemailItem(val viewType: Int)

/** A heading of the list. */
class EncryptVoicemailTitleItem(val title: CharSequence?) : EncryptVoicemailItem(R.layout.zm_item_encrypt_data_title_item)

/** An explanation shown above the entries. */
class EncryptVoicemailPromptItem(val prompt: CharSequence?) : EncryptVoicemailItem(R.layout.zm_item_encrypt_data_prompt_item)

/** A label over a group of entries. */
class EncryptVoicemailLabelItem(val label: CharSequence?) : EncryptVoicemailItem(R.layout.zm_item_encrypt_data_label_item)

/** The row shown while the list loads. */
class EncryptVoicemailLoadingItem : EncryptVoicemailItem(R.layout.zm_item_encrypt_data_loading_item)

/** The fingerprint of the user's key. */
class EncryptDataFingerPrintItem(val fingerPrint: String?) : EncryptVoicemailItem(R.layout.zm_item_encrypt_data_fingerprint_item)

/**
 * A device or identity that holds the user's key. isChecked is null for a row that cannot be
 * chosen; name is what revoke and share requests send.
 */
class EncryptVoicemailIdentityItem(
    val name: String?,
    val iconRes: Int,
    val title: CharSequence?,
    val subTitle: CharSequence?,
    val subTitle2: CharSequence?,
    var isChecked: Boolean?
) : EncryptVoicemailItem(R.layout.zm_item_encrypt_data_identity_item)
