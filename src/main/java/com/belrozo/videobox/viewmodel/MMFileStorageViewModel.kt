/*
 * Holds the state shared by screens that browse a chat's third-party file storage: root folder,
 * error type, OAuth link message, loading flag and pending value. Subclasses push updates through
 * the protected mutable views, and the UI observes the read-only LiveData views. After
 * setSessionId, checkSharePointChannel decides whether to fetch the root node, first from cache
 * and then from the network. Each network reply goes through processSharepointResponse, which maps
 * its return code and OAuth link to error state. An auth listener, added at construction and
 * removed in onCleared, clears the error message once authorization succeeds.
 */
package com.belrozo.videobox.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.repository.EmbeddedFileIntegrationRepository
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel.Companion.CommonErrorType
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.FileIntegrationChecker
import us.zoom.proguard.MessengerInstance

open class MMFileStorageViewModel (
    private val messengerInst: MessengerInstance
): ViewModel() {

    private val repository = EmbeddedFileIntegrationRepository()
    private val sharePointChecker = FileIntegrationChecker()
    /**
     * The current chat session id; it stays "" until setSessionId runs, and the root lookup and
     * the channel check read it through value.
     */
    private val sessionId = MutableStateFlow<String>("")
    private val _rootFolder = MutableLiveData<ZmFolder>()
    /**
     * Starts at NO_ERROR so observers see a defined state before any response arrives.
     */
    private val _errorType = MutableLiveData<CommonErrorType>().apply { value = CommonErrorType.NO_ERROR }
    private val _errorMessage = MutableLiveData<String>()
    private val _loading = MutableLiveData<Boolean>()
    /**
     * init replaces this 0 with the storage type the repository returns, and pendingCount exposes
     * that value.
     */
    private val _pendingItem = MutableLiveData<Int>().apply { value = 0 }

    companion object {
        private const val TAG = "MMFileStorageViewModel"

        /**
         * Maps server return codes to error kinds; any code without an entry becomes
         * UNKNOWN_ERROR.
         */
        enum class CommonErrorType(val errorCode: Int){
            NO_NETWORK(-50),
            DELETE_ERROR(-25),
            NO_ERROR(0),
            UNKNOWN_ERROR(-1),
            NO_PERMISSION(4011),
            APP_DISABLED_BY_ADMIN(4038),
            APP_DISABLED_BY_ZOOM(4039),
            APP_NOT_FOUND(4041),
            RESOURCE_NOT_EXIST(4044),
            RESOURCE_CONFLICTS(4091),
            SYSTEM_BUSY(10011),
            FILE_INTEGRATION_ERROR_NEED_OAUTH(40300),
            FILE_INTEGRATION_ERROR_FILE_NOT_FOUND(30003),
            FILE_INTEGRATION_ERROR_NAME_EXISTED(30004),
            FILE_INTEGRATION_ERROR_RESOURCE_NOT_READY(30005),
            FILE_INTEGRATION_ERROR_FILE_IS_OPENING(30006);

            companion object ErrorCodeFinder {
                fun findByErrorCode(errorCode: Int): CommonErrorType {
                    // A linear search over all entries: 4044 gives RESOURCE_NOT_EXIST, while 1234
                    // gives UNKNOWN_ERROR.
                    return values().find { it.errorCode == errorCode } ?: UNKNOWN_ERROR
                }
            }
        }
    }

    private val authListener =
        object : EmbeddedFileIntegrationUICallback.SimpleEmbeddedFileIntegrationUICallbackListener() {
            override fun onAuthResult(response: PTAppProtos.FileStorageAuthResult?) {
                // A null response or a false result leaves the error message as it is.
                response?.let {
                    if (it.result) {
                        // reset the error message
                        errorMessageMutable.postValue(null)
                    }
                }
            }
        }

    init {
        messengerInst.getEmbeddedFileIntegrationUICallback().addListener(authListener)
        // setValue must run on the main thread, so the ViewModel has to be constructed there.
        _pendingItem.value = repository.getCurrentFileStorageType(messengerInst)
    }

    // region resource
    protected fun getRepository(): EmbeddedFileIntegrationRepository{
        return repository
    }

    // for subclasses to update the error type
    protected val errorTypeMutable: MutableLiveData<CommonErrorType>
        get() = _errorType

    // observable for UI
    val errorType: LiveData<CommonErrorType>
        get() = _errorType
    val pendingCount: LiveData<Int>
        get() = _pendingItem

    protected val sessionIdFlow: MutableStateFlow<String>
        get() = sessionId

    // endregion resource

    // region viewModel data

    // getter setter for subClass to update root folder Live Data
    protected val rootFolderMutable: MutableLiveData<ZmFolder>
        get() = _rootFolder

    // getter setter for subClass to update errorMessage Live Data
    protected val errorMessageMutable: MutableLiveData<String>
        get() = _errorMessage

    val rootFolder: LiveData<ZmFolder>
        get() = _rootFolder

    /**
     * Holds either the resolved OAuth link posted by processSharepointResponse or null once the
     * error is cleared.
     */
    val errorMessage2: LiveData<String>
        get() = _errorMessage

    val loading: LiveData<Boolean>
        get() = _loading
    // endregion viewModel data

    // region basic setup
    open fun setSessionId(sessionId: String) {
        this.sessionId.value = sessionId
    }

    /**
     * Loading is posted true before and false after every branch, including the exception path. A
     * cache hit posts its root node without touching the error state.
     */
    private suspend fun getRootNodeInfoHelper() {
        _loading.postValue(true)
        val cacheRes = repository.getRootNodeInfoFromCache(sessionId.value, messengerInst)
        if (cacheRes != null) {
            ZMLog.d(TAG,"MMFileStorageViewModel we have successful cache data ${cacheRes.rootNodeId}")
            _rootFolder.postValue(ZmFolder(cacheRes.rootNodeId))
        } else {
            ZMLog.d(TAG, "getRootNodeInfoFromCache no result, trying network")

            try {
                val resp = repository.getRootNodeInfoFromNetwork(sessionId.value, messengerInst)

                val reqId = resp.baseResult.reqId
                // Runs before retCode is checked, so the error type and link are updated even when
                // the fallback folder is posted.
                processSharepointResponse(
                    reqId,
                    resp.baseResult.retCode.toInt(),
                    resp.baseResult.errorMessage,
                    resp.baseResult.oauthLink,
                    resp.rootNodeInfo.rootNodeId
                )

                ZMLog.d(TAG,"getRootNodeInfoFromNetwork resp.baseResult.retCode is ${resp.baseResult.retCode}")
                if(resp.baseResult.retCode == 0L) {
                    _rootFolder.postValue(ZmFolder(resp.rootNodeInfo.rootNodeId))
                } else {
                    // sharepoint API access fail
                    _rootFolder.postValue(ZmFolder("", loading = true))
                }

            } catch (e: Exception) {
                ZMLog.e(TAG,"MMFileStorageViewModel ${e}")
                // Any exception posts the same placeholder folder as a failed reply, but leaves
                // the error type unchanged.
                _rootFolder.postValue(ZmFolder("", loading = true))
            }
        }

        _loading.postValue(false)
    }

    // determines whether a file is from a third-party integration
    fun isThirdPartyFile (fileId: String?) : Boolean {
        // A null or blank id is answered false without asking the checker.
        return if (fileId.isNullOrBlank()) {
            false
        } else {
            sharePointChecker.isThirdPartyFile(fileId, messengerInst)
        }
    }

    fun isSharePointChannel (channelId: String?): Boolean {
        return if (channelId.isNullOrBlank()) {
            false
        } else {
            sharePointChecker.isSharePointChannel(channelId, messengerInst)
        }
    }
    suspend fun checkSharePointChannel () {
        // If setSessionId has not run yet, the "" id is answered false, so the placeholder folder
        // is posted.
        if (isSharePointChannel(sessionId.value)) {
            ZMLog.d(TAG,"checkIsSharePointChannelThenUpdateNode return true, is 3rdFileStorage")
            getRootNodeInfoHelper()
        } else {
            ZMLog.d(TAG,"checkIsSharePointChannelThenUpdateNode return false, not sharepoint, can skip root info and start search")
            // An empty folder marked loading is posted both for chats without the integration and
            // for failed fetches.
            _rootFolder.postValue(ZmFolder("", loading = true))
        }
    }
    // endregion basic setup

    // region oauth
    // given a relative url return a correct formed link
    fun resolveRelativeUrl(
        relativeUrl: String
    ): String {
        // Blank input returns "" without calling the repository, and a null result from the
        // repository also becomes "".
        if (relativeUrl.isBlank()) {
           return ""
        }
        return  repository.getCorrectLink(relativeUrl, messengerInst) ?: ""
    }


    // region error handler
    fun processSharepointResponse (
        reqId: String,
        retCode: Int,
        errorMsg: String?,
        oauthLink: String?,
        nodeId: String?,
        isRootQuery: Boolean = false
    ) {
        ZMLog.d(TAG,"$reqId processSharepointResponse $retCode errMsg: $errorMsg" )
        val errorType: CommonErrorType
        // An OAuth link counts as an error even with code 0. Code 0 with a link gives NO_ERROR
        // from findByErrorCode while the message holds the resolved link; code 4011 without a link
        // gives NO_PERMISSION and a null message.
        if (retCode != 0 || !oauthLink.isNullOrBlank()) {
            val linkAddress: String?
            if (!oauthLink.isNullOrBlank()) {
                linkAddress = resolveRelativeUrl(oauthLink)
            } else {
                linkAddress = null
            }
            _errorMessage.postValue(linkAddress)
            errorType = CommonErrorType.findByErrorCode(retCode)
        } else {
            // With code 0 and no link, a node id or isRootQuery true means success; otherwise
            // UNKNOWN_ERROR is posted and the message is left as it was.
            errorType = if (isRootQuery || !nodeId.isNullOrBlank()) {
                //reset errorMessage
                _errorMessage.postValue(null)
                // if got node ID then client side marked it as no Error
                CommonErrorType.NO_ERROR
            } else {
                ZMLog.d(TAG,"$reqId nodeId null/empty")
                CommonErrorType.UNKNOWN_ERROR
            }
        }
        // Posted on every path, so each response replaces the previous error type.
        _errorType.postValue(errorType)
    }
    // endregion error handler
    // endregion oauth

    override fun onCleared() {
        // Removing the listener stops the callback from reaching this cleared ViewModel.
        messengerInst.getEmbeddedFileIntegrationUICallback().removeListener(authListener)
        super.onCleared()
    }
}
