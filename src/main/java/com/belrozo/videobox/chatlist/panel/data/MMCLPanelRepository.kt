/*
 * Supplies the ordered list of chat-list panel options and stores the user's ordering through the
 * messenger's chat toolbar settings. Reading `panelOptions` or `currentOptions` runs
 * `buildPanelList`, which prefers settings loaded from the messenger and falls back to the fixed
 * default list when there are none. It then runs a per-option verifier to set each item's enabled
 * flag. `saveOrder` turns options into protobuf settings and hands them to the messenger, and
 * `resetOrder` first restores the default indices. All changes are signalled through one
 * `LiveData` of `Unit` that observers use only as a reload trigger.
 */
package com.belrozo.videobox.chatlist.panel.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import us.zoom.core.helper.ZMLog
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ChatToolbarUtil
import us.zoom.proguard.OptionRepository

object MMCLPanelRepository : OptionRepository<MMChatPanelOptDef> {
    private const val TAG = "MMCLPanelRepository"
    
    /**
     * Carries no data, so each posted `Unit` only tells observers to rebuild the list; `postValue`
     * lets these signals be sent from any thread.
     */
    private val panelUpdates = MutableLiveData<Unit>()
    
    /**
     * Default order, used as the fallback and by `resetOrder`, where each position becomes the
     * item's index: `STARRED` gets 0 and `CONTACT_REQUESTS` gets 6.
     */
    private val allOptions = listOf(
        MMChatPanelOptDef.STARRED,
        MMChatPanelOptDef.FOLDERS,
        MMChatPanelOptDef.DRAFTS,
        MMChatPanelOptDef.BOOKMARKS,
        MMChatPanelOptDef.FILES,
        MMChatPanelOptDef.REMINDERS,
        MMChatPanelOptDef.CONTACT_REQUESTS
    )
    
    /**
     * Options missing from this map, such as `STARRED`, `BOOKMARKS` and `CONTACT_REQUESTS`, have
     * no check and count as enabled.
     */
    private val optionVerifiers = buildMap<MMChatPanelOptDef, () -> Boolean> {
        put(MMChatPanelOptDef.FOLDERS, ::verifyFolders)
        put(MMChatPanelOptDef.DRAFTS, ::verifyDrafts)
        put(MMChatPanelOptDef.FILES, ::verifyFiles)
        put(MMChatPanelOptDef.REMINDERS, ::verifyReminders)
    }
    
    /**
     * Looked up again on every access. Null means no messenger, which makes loading return null
     * and saving return false.
     */
    private val messenger: ZoomMessenger?
        get() = ChatSessionManager.instance.zoomMessenger
    
    val panelOptions: List<MMChatPanelOptDef>
        get() {
            val options = buildPanelList().toMutableList()
            // `CUSTOMIZE` is added after the built list, so it is not verified and always comes
            // last here; without an application context it is left out.
            val context: Context? = ZmBaseApplication.getApplication()
            if (context != null && !ChatToolbarUtil.isCustomizeHidden(context)) {
                options.add(MMChatPanelOptDef.CUSTOMIZE)
            }
            return options
        }
    
    private fun buildPanelList(): List<MMChatPanelOptDef> {
        val remoteOptions = loadRemoteOptions()
        // Null (no messenger) and an empty stored list both fall back to the defaults.
        val options = if (remoteOptions.isNullOrEmpty()) {
            allOptions
        } else {
            remoteOptions.sortedWith(Comparator { o1, o2 -> o1.item.index.compareTo(o2.item.index) })
            remoteOptions
        }
        
        options.forEach { option ->
            val verifier = optionVerifiers[option]
            // No verifier means enabled.
            val isEnabled = verifier?.invoke() ?: true
            if (!isEnabled) {
                ZMLog.d(TAG, "option $option is disabled!")
            }
            // Written on every build, so the enabled flag follows the current feature state.
            option.item.isEnabled = isEnabled
        }
        
        ZMLog.d(TAG, "build panel list: $options")
        
        return options
    }
    
    override fun observeUpdates(): LiveData<Unit> = panelUpdates
    
    /**
     * Sets every default option to its list position and unhides it, then stores the result. The
     * update is posted even when saving returns false.
     */
    override fun resetOrder(): Boolean {
        allOptions.forEachIndexed { index, option ->
            option.item.apply {
                this.index = index
                isHidden = false
            }
        }
        val result = saveOrder(allOptions)
        panelUpdates.postValue(Unit)
        return result
    }
    
    override fun currentOptions(): List<MMChatPanelOptDef> = buildPanelList()
    
    override fun saveOrder(list: List<MMChatPanelOptDef>): Boolean {
        // Without a messenger nothing is stored and false is returned.
        val messenger = this.messenger ?: return false
        
        ZMLog.d(TAG, "storeCustomOptions: $list")
        
        // Sorted by index so the stored order matches the indices: items with indices 2, 0 and 1
        // are stored as 0, 1, 2.
        val settings = list.sortedWith(Comparator { o1, o2 -> o1.item.index.compareTo(o2.item.index) })
            .map { option ->
                IMProtos.ChatToolbarSetting.newBuilder()
                    .setName(option.item.name)
                    .setIndex(option.item.index)
                    .setIsHidden(option.item.isHidden)
                    .build()
            }
        
        messenger.setChatToolbarSettingList(settings)
        return true
    }
    
    /**
     * Returns null without a messenger. The list is empty when no stored name matches a known
     * option.
     */
    private fun loadRemoteOptions(): MutableList<MMChatPanelOptDef>? {
        val messenger = this.messenger ?: return null
        
        val options = mutableListOf<MMChatPanelOptDef>()
        val settings = messenger.chatToolbarSettingList
        
        for (setting in settings) {
            val name = setting.name
            val option = MMChatPanelOptDef.fromName(name)
            // Stored names that match no option are skipped. For matches, the stored index and
            // hidden flag are written onto the option's item.
            if (option != null) {
                option.item.index = setting.index
                option.item.isHidden = setting.isHidden
                options.add(option)
            }
        }
        
        ZMLog.d(TAG, "loadRemoteOptList: $options")
        
        return options
    }
    
    private fun verifyDrafts(): Boolean {
        return messenger?.isDraftsMessagesTabEnabled == true
    }
    
    private fun verifyFiles(): Boolean {
        val messenger = this.messenger ?: return false
        // An e2e option of 2 disables Files outright. Otherwise the file content management option
        // must be 1 and file transfer must not be disabled.
        if (messenger.e2eGetMyOption() == 2) {
            return false
        }
        
        val contentMgmtOption = ChatSessionManager.instance.zoomFileContentMgr?.fileContentMgmtOption
        return contentMgmtOption == 1 && 
               !ChatSessionManager.instance.isFileTransferDisabled
    }
    
    private fun verifyFolders(): Boolean {
        return ChatSessionManager.instance.canShowFolder()
    }
    
    private fun verifyReminders(): Boolean {
        return messenger?.isReminderFeatureEnabled == true
    }
    
    /**
     * Sends the same signal as `notifyPanelChanged` but also logs it.
     */
    fun notifySettingsChanged() {
        ZMLog.d(TAG, "onChatToolbarSettingsUpdate")
        panelUpdates.postValue(Unit)
    }
    
    fun notifyPanelChanged() {
        panelUpdates.postValue(Unit)
    }
}
