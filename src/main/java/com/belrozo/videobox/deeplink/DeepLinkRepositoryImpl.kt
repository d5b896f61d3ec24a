/*
 * Adapts the join-request repository to DeepLinkRepository. init and release pass straight
 * through, and each request stream is mapped item by item into events. approveFlow and addedFlow
 * both read acceptedRequests, so an accepted request reaches collectors of each.
 */
package com.belrozo.videobox.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DeepLinkRequestJoiningRepository

/**
 * The join requests of channel links as join events: a request, its approval and its decline are
 * the requesting repository's new, accepted and rejected requests; an approved requester is the
 * member added to the channel.
 */
class DeepLinkRepositoryImpl(private val requests: DeepLinkRequestJoiningRepository) : DeepLinkRepository {

    override fun init() = requests.init()

    override fun release() = requests.release()

    override fun approveFlow(): Flow<DeepLinkRepository.JoinEvent> = requests.acceptedRequests().map { it.toJoinEvent() }

    override fun declineFlow(): Flow<DeepLinkRepository.JoinEvent> = requests.rejectedRequests().map { it.toJoinEvent() }

    override fun requestFlow(): Flow<DeepLinkRepository.JoinEvent> = requests.newRequests().map { it.toJoinEvent() }

    /**
     * The added event lists a single buddy, the action owner, whose jid is null when there is no
     * owner.
     */
    override fun addedFlow(): Flow<DeepLinkRepository.AddedEvent> = requests.acceptedRequests().map {
        DeepLinkRepository.AddedEvent(
            it.groupID, it.msgID, listOf(DeepLinkRepository.Buddy(it.actionOwner?.jid)),
            it.tm, it.tmServerside, it.prevMsgtime
        )
    }

    /**
     * Shared by the three join flows, so they carry the same fields in the same order.
     */
    private fun IMProtos.GroupCallBackInfo.toJoinEvent() = DeepLinkRepository.JoinEvent(
        groupID, msgID, DeepLinkRepository.Buddy(actionOwner?.jid), tm, tmServerside, prevMsgtime
    )
}
