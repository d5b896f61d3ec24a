/*
 * Drives the encrypted data confirm page. Until setPageType is called, the state stays Loading and
 * no list is posted. Each request calls the key manager synchronously between its loading flags;
 * the manager is fetched from the app singleton on every use. finishWith then posts an alert with
 * the manager's error text, or rebuilds the list and posts a close or update-alert event. A revoke
 * that would lose data instead switches to the DataLost state and waits for confirmDataLost.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.EncryptDataMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.proguard.EncryptDataFingerPrintItem
import us.zoom.proguard.EncryptVoicemailIdentityItem
import us.zoom.proguard.EncryptVoicemailItem
import us.zoom.proguard.EncryptVoicemailLabelItem
import us.zoom.proguard.EncryptVoicemailPromptItem
import us.zoom.proguard.EncryptVoicemailTitleItem
import us.zoom.videomeetings.R

/**
 * State of the encrypted data confirm page: the list it shows for its page type, and the requests
 * to the key service (confirm the first sign-in, approve shares, revoke holders) with their
 * loading states and outcomes.
 */
class EncryptDataConfirmViewModel : ViewModel() {

    private val mgr: EncryptDataMgr get() = ZmPTApp.getInstance().encryptDataMgr

    private val loading = MutableLiveData(false)
    private val revokeLoading = MutableLiveData(false)
    /**
     * Declared read-only but backed by MutableLiveData; the private set extension casts back to
     * write them, while loading and revokeLoading are held as mutable fields and exposed through
     * getters.
     */
    val isProcessing: LiveData<Boolean> = MutableLiveData(false)
    val hasCanRevoked: LiveData<Boolean> = MutableLiveData(false)
    val encryptList: LiveData<List<EncryptVoicemailItem>> = MutableLiveData()
    val alerts: LiveData<Event<Pair<String?, String?>>> = MutableLiveData()
    val events: LiveData<Event<ConfirmEvent>> = MutableLiveData()

    private var pageType: PageType = PageType.Empty
    private var pageState: EncryptDataPageState = EncryptDataPageState.Loading

    private fun <T> LiveData<T>.set(value: T) {
        (this as MutableLiveData<T>).value = value
    }

    fun getLoadingLiveData(): LiveData<Boolean> = loading

    fun getRevokeLoadingLiveData(): LiveData<Boolean> = revokeLoading

    fun getPageState(): EncryptDataPageState = pageState

    /**
     * The elvis covers the whole chain. A DataLost page with a null message falls back to the
     * manager's display name, and so does any other page.
     */
    fun getDataLostMessage(): String? = (pageType as? PageType.DataLost)?.message ?: mgr.displayName

    fun getErrorInfo(): String? = (pageType as? EncryptDataPageParam.SomethingIsWrong)?.errorInfo ?: mgr.errorInfo

    fun getDisplayName(): String? = mgr.displayName

    fun setPageType(type: PageType) {
        pageType = type
        pageState = if (type is PageType.DataLost) EncryptDataPageState.DataLost(type.targetData) else EncryptDataPageState.Ready
        loadList()
    }

    /** Pages where holders are chosen for revoking get checkboxes. */
    private fun isSelectable() = pageType is PageType.Activity || pageType is PageType.Revoke

    private fun loadList() {
        val items = ArrayList<EncryptVoicemailItem>()
        items.add(EncryptVoicemailTitleItem(mgr.displayName))
        // Rows always start with the title and end with the fingerprint when the manager has one;
        // only the middle depends on the page type.
        when (val type = pageType) {
            is PageType.Share -> mgr.pendingShares.forEach {
                items.add(EncryptVoicemailIdentityItem(it, R.drawable.zm_ic_encrypt_device, it, null, null, null))
            }
            is PageType.DataLost -> items.add(EncryptVoicemailPromptItem(type.message))
            else -> {
                val holders = mgr.identities
                if (holders.isNotEmpty()) {
                    items.add(EncryptVoicemailLabelItem(null))
                }
                holders.forEach {
                    // On Activity or Revoke pages a revocable holder starts unchecked (false). A
                    // non-revocable holder, or any holder on another page, gets null.
                    val checked = if (isSelectable() && it.revocable) false else null
                    items.add(EncryptVoicemailIdentityItem(it.name, R.drawable.zm_ic_encrypt_device, it.title, it.detail, null, checked))
                }
            }
        }
        mgr.fingerprint?.let { items.add(EncryptDataFingerPrintItem(it)) }
        // Read from all holders whatever the page type, so it can be true on a Share or DataLost
        // page too.
        hasCanRevoked.set(mgr.identities.any { it.revocable })
        encryptList.set(items)
    }

    fun confirm() {
        // setValue notifies observers synchronously and must be called on the main thread. These
        // request methods must therefore run there, and observers see true, then false, within the
        // same call.
        loading.value = true
        val result = mgr.confirmSignIn()
        loading.value = false
        finishWith(result, null)
    }

    fun approve() {
        isProcessing.set(true)
        val result = mgr.approvePendingShares()
        isProcessing.set(false)
        finishWith(result, null)
    }

    /** Revokes the named holders, or every revocable one when names is null. */
    fun revoke(names: List<String>?) {
        val targets = names ?: mgr.identities.filter { it.revocable }.map { it.name }
        isProcessing.set(true)
        revokeLoading.value = true
        val result = mgr.revoke(targets, false)
        revokeLoading.value = false
        isProcessing.set(false)
        // A data-loss result skips finishWith: the list is not reloaded and the page stays open.
        // The targets are held in the state until confirmActivityDataLost or confirmReviewDataLost
        // is called.
        if (result == EncryptDataMgr.RESULT_DATA_LOSS) {
            pageState = EncryptDataPageState.DataLost(targets)
            events.set(Event(ConfirmEvent.ShowDataLost))
            return
        }
        finishWith(result, if (pageType is PageType.UpdateAlert) UpdateAlertFromType.REVOKE else null)
    }

    fun confirmActivityDataLost(targetData: List<String>, confirmed: Boolean) =
        confirmDataLost(targetData, confirmed, GlobalFinishEventType.FINISH_ACTIVITY)

    fun confirmReviewDataLost(targetData: List<String>, confirmed: Boolean) =
        confirmDataLost(targetData, confirmed, GlobalFinishEventType.FINISH_REVIEW)

    private fun confirmDataLost(targetData: List<String>, confirmed: Boolean, finish: GlobalFinishEventType) {
        if (!confirmed) {
            return
        }
        loading.value = true
        // Repeats the revoke with true as the second argument, where revoke passes false. On
        // success, every registered confirm page gets the finish event before this one closes.
        val result = mgr.revoke(targetData, true)
        loading.value = false
        if (result == EncryptDataMgr.RESULT_OK) {
            ZMEncryptDataGlobalHandler.notifyFinishEvent(finish)
        }
        finishWith(result, null)
    }

    /** After a request: an update alert or closing on success, an alert on failure. */
    private fun finishWith(result: Int, updateAlertFrom: UpdateAlertFromType?) {
        // A failure posts a null title with the manager's error text and leaves the list
        // unchanged.
        if (result != EncryptDataMgr.RESULT_OK) {
            alerts.set(Event(null to mgr.errorInfo))
            return
        }
        loadList()
        events.set(Event(if (updateAlertFrom != null) ConfirmEvent.UpdateAlert(updateAlertFrom) else ConfirmEvent.Close))
    }
}
