/*
 * Queues chat settings in a map and writes them all to the repository's data store on save or
 * commit. It also passes an RTSP server's DESCRIBE and PAUSE answers on to the session held in
 * primary. The two roles share no state: values and repository serve saving, while primary and
 * describeResponse serve the session. adapter builds a new flow adapter over the message store's
 * rows each time it is read.
 */
package app.camera.stream

import android.net.Uri

import app.flow.FlowAdapter
import app.holder.ApplicationHolder
import app.keys.ChatComponentKey
import app.singleton.AppDependency
import com.urbanairship.messagecenter.MessageStore

/**
 * An editor of the chat settings: values put in it wait in [values] until [save] writes them all to
 * the [repository]'s data store.
 */
class FlowProvider {
    /** The repository whose data store the saved values go to. */
    var repository: AppDependency? = null

    /** The values waiting to be saved, by key, in the order they were put. */
    var values: MutableMap<Any?, Any?>? = null

    fun putString(key: ChatComponentKey, value: String?) {
        // values must be set before any put; while it is null this fails with
        // NullPointerException.
        values!![key] = value
    }

    /**
     * Writes every waiting value under its key's name (a null value removes the setting); with
     * immediately the write completes before this returns, else it finishes in the background.
     */
    fun save(immediately: Boolean) {
        // Each key becomes a name, through ApplicationHolder.keyName for a ChatComponentKey and
        // through toString for anything else; when two keys give the same name, only the later
        // one's value is kept. values is not cleared, so a second save writes the same entries
        // again.
        val entries = values!!.entries.associate { (key, value) ->
            (if (key is ChatComponentKey) ApplicationHolder.keyName(key) else key.toString()) to value
        }
        repository!!.dataStore.write(entries, immediately)
    }

    /** The same as [save], under the name the chat's message jobs write their settings with. */
    fun commit(immediately: Boolean) = save(immediately)

    /** Which flow [adapter] gives. */
    var kind: Int = 0

    constructor()

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The flow of this provider's kind: the inbox's active messages (kind 21, the one asked for),
     * made from the message store's rows.
     */
    val adapter: Any
        get() = FlowAdapter(0, MessageStore.rows, null)

    /** The RTSP session whose server messages this provider is handed (rtsp.RtspSession). */
    @JvmField
    var primary: Any? = null

    /** The last session description the server sent. */
    var describeResponse: DescribeResponse? = null

    /** The server described the session: each of its tracks is set up in turn. */
    fun onDescribeResponse(response: DescribeResponse) {
        // primary must hold the RtspSession; any other value fails this cast.
        val session = primary as rtsp.RtspSession
        describeResponse = response
        for (media in response.sessionDescription.media) {
            // A media entry without a control attribute has no track to set up and is skipped.
            val control = media.attributes["control"] ?: continue
            // An absolute control is used as is, while a relative one such as trackID=1 is
            // appended to the session's uri as one more encoded path segment.
            val track = Uri.parse(control)
            session.pendingSetupUris.add(
                if (track.isAbsolute) track else session.uri.buildUpon().appendEncodedPath(control).build()
            )
        }
        // With no track queued, the listener is told of the failure and setup does not go on.
        if (session.pendingSetupUris.isEmpty()) {
            session.sessionListener.onFailure("No playable track.", null)
            return
        }
        session.continueSetup()
    }

    /** The server paused: the session is ready again, and plays on from a seek asked for meanwhile. */
    fun onPauseResponse() {
        val session = primary as rtsp.RtspSession
        // A pause answer is accepted only while the session is in state 2, and it moves the
        // session back to state 1.
        checks.Preconditions.checkState(session.state == 2)
        session.state = 1
        // continueSetup runs only when a seek position is pending.
        if (session.pendingSeekPositionUs != rtsp.RtspSession.TIME_UNSET) {
            session.continueSetup()
        }
    }
}
