/*
 * Reports each kind of change to a join request as its own Flow of GroupCallBackInfo, so a
 * collector can follow new, accepted, rejected and removed requests separately.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow

/**
 * The requests to join the user's channels that come in through channel links: new ones, and those
 * accepted, rejected or removed. Listens from init until release.
 */
interface DeepLinkRequestJoiningRepository {
    fun init()
    fun release()
    fun newRequests(): Flow<IMProtos.GroupCallBackInfo>
    fun acceptedRequests(): Flow<IMProtos.GroupCallBackInfo>
    fun rejectedRequests(): Flow<IMProtos.GroupCallBackInfo>
    fun removedRequests(): Flow<IMProtos.GroupCallBackInfo>
}
