// Stand-in for Airship Message Center's message store (an AAR's Room DAO): the stored message rows,
// as a flow that gives the whole list again on each change.
package com.urbanairship.messagecenter

import kotlinx.coroutines.flow.MutableStateFlow

object MessageStore {
    @JvmField
    val rows = MutableStateFlow<List<MessageEntity>>(emptyList())
}
