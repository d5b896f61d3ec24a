/*
 * Handles menu clicks for three screens chosen by kind: 0 acts on the current image of the viewer
 * activity, 1 on the message list fragment, and any other kind on the single message fragment.
 * Each branch casts target to its screen type and compares menuItem.itemId with fixed resource
 * ids; an id that matches nothing returns false. On the list fragment, mark-read and delete act
 * only when the inbox state is loaded, and they report the affected count through the message bar
 * when one is attached.
 */
package app.imageviewer

import android.os.Build
import android.view.MenuItem
import androidx.appcompat.widget.u1_2
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import com.zoho.livechat.android.ui.ImagePager
import files.FileActionRunnable
import files.FileHelper
import inbox.InboxMessage
import inboxbar.MessageBarController
import inboxstate.LoadedInbox
import inboxui.MessageBarView
import inboxui.RefreshCallbacks
import java.io.File
import java.util.ArrayList
import permissions.PermissionChecker

class MenuItemClickListener(val target: Any, val kind: Int) : u1_2 {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val mobilistenImageViewerActivity = target as MobilistenImageViewerActivity
                val imageViewerViewModel: ImageViewerViewModel = mobilistenImageViewerActivity.k0
                // The list is indexed by the pager's current item, so that position must lie
                // inside the list. The element's f field is the file the action works on.
                val list = imageViewerViewModel.F1().value as List<*>
                val currentFile: File = (
                    list[(mobilistenImageViewerActivity.j0.imagePager as ImagePager).currentItem]
                        as com.zoho.livechat.android.models.a_2
                    ).f
                // The string is kept from its last dot on, dot included: "a.b.jpg" gives ".jpg". A
                // string with no dot is passed on whole.
                var str = mobilistenImageViewerActivity.o0
                if (str.contains(".", false)) {
                    val str2 = mobilistenImageViewerActivity.o0
                    str = str2.substring(str2.lastIndexOf("."))
                }

                if (menuItem.itemId == 2131363373) {
                    // The file action runs on a new thread, so the click handler returns at once.
                    Thread(
                        FileActionRunnable(
                            currentFile,
                            null,
                            mobilistenImageViewerActivity,
                            str,
                        ),
                    ).start()
                } else if (menuItem.itemId == 2131362417) {
                    // From API 29 the file is saved without a permission check. Below that, it is
                    // saved only when WRITE_EXTERNAL_STORAGE is granted (0); otherwise the
                    // permission name goes to u0.b and nothing is saved on this click.
                    if (Build.VERSION.SDK_INT >= 29) {
                        FileHelper.saveFile(mobilistenImageViewerActivity, null, currentFile, mobilistenImageViewerActivity.o0)
                    } else if (PermissionChecker.check(mobilistenImageViewerActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                        FileHelper.saveFile(mobilistenImageViewerActivity, null, currentFile, mobilistenImageViewerActivity.o0)
                    } else {
                        mobilistenImageViewerActivity.u0.b("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
                // Kind 0 returns false for every item, whether it was handled or not.
                return false
            }
            1 -> {
                val messageCenterListFragment = target as MessageCenterListFragment
                return when (menuItem.itemId) {
                    2131362480 -> {
                        messageCenterListFragment.L6(true)
                        true
                    }
                    2131362730 -> {
                        messageCenterListFragment.L6(false)
                        true
                    }
                    2131362774 -> {
                        // Only a LoadedInbox state is acted on. Any other state falls through and
                        // returns true without marking anything.
                        val value = messageCenterListFragment.K6().listState.current.value
                        if (value is LoadedInbox) {
                            val itemList = value.messages
                            val arrayList = ArrayList<Any?>()
                            // Only unread messages are collected, so the count shown later is the
                            // number newly marked: 3 unread out of 10 gives 3.
                            for (obj in itemList) {
                                if (!(obj as InboxMessage).isRead) {
                                    arrayList.add(obj)
                                }
                            }
                            messageCenterListFragment.K6().markRead(arrayList)
                            val messageBar: MessageBarController? = messageCenterListFragment.b3
                            if (messageBar != null) {
                                val size3 = arrayList.size
                                val messageBarView = messageBar.barView as MessageBarView
                                val fragment4 = messageBar.hostFragment as MessageCenterListFragment
                                val string3 = fragment4.getResources()
                                    .getQuantityString(2131820548, size3, Integer.valueOf(size3))
                                messageBarView.showMessage(string3)
                                return true
                            }
                            return true
                        }
                        true
                    }
                    2131362350 -> {
                        val value2 = messageCenterListFragment.K6().listState.current.value
                        if (value2 is LoadedInbox) {
                            val itemList2 = value2.messages
                            // Unlike mark-read, every message in the loaded state is deleted, so
                            // the count shown is the full list size.
                            messageCenterListFragment.K6().deleteMessages(itemList2)
                            val messageBar2: MessageBarController? = messageCenterListFragment.b3
                            if (messageBar2 != null) {
                                val size2 = itemList2.size
                                val messageBarView2 = messageBar2.barView as MessageBarView
                                val fragment6 = messageBar2.hostFragment as MessageCenterListFragment
                                val string2 = fragment6.getResources()
                                    .getQuantityString(2131820547, size2, Integer.valueOf(size2))
                                messageBarView2.showMessage(string2)
                                return true
                            }
                            return true
                        }
                        true
                    }
                    2131363251 -> {
                        // RefreshCallbacks.NONE is passed, so nothing here reacts to the refresh
                        // result.
                        val onRefreshed: RefreshCallbacks = RefreshCallbacks.NONE
                        messageCenterListFragment.K6().refresh(onRefreshed)
                        true
                    }
                    else -> false
                }
            }
            else -> {
                val messageCenterMessageFragment = target as MessageCenterMessageFragment
                if (menuItem.itemId == 2131362349) {
                    // A null current message skips both calls, but the item still returns true.
                    val currentMessage: InboxMessage? = messageCenterMessageFragment.L6().currentMessage()
                    if (currentMessage != null) {
                        // The optional listener learns of the message before K6 receives it.
                        val clickListener = messageCenterMessageFragment.f3
                        if (clickListener != null) {
                            clickListener.onMessageClicked(currentMessage)
                        }
                        messageCenterMessageFragment.K6(currentMessage)
                    }
                    return true
                }
                return false
            }
        }
    }
}
