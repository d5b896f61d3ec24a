/*
 * Turns a Message into the flat JSONObject record kept on the device, one upper-case key per
 * field. Nested values are flattened: the responded and replied-to messages become their ids,
 * status and type become their enum names, and meta and extras become JSON strings through the
 * given Gson. Attachment keys are written only when the message has an attachment. Its url passes
 * through withToken, which adds the token as an authtoken query parameter only for a non-empty
 * token and an http or https url that lacks one.
 */
package app.messages.mapper

import com.google.gson.Gson
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.json.JSONObject

/** Makes a message the record the device keeps of it (MessagesLocalDataSource reads it back). */
object MessageMapper {
    /**
     * The kept record of the message (null for none); meta and extras go as JSON through gson. A
     * file kept on the server is fetched with the visitor's token: with one (not empty), the kept
     * file address carries it as its "authtoken" parameter.
     */
    fun map(message: Message?, gson: Gson, authToken: String): JSONObject? {
        // A null message gives no record at all, not an empty object.
        if (message == null) return null
        // JSONObject.put returns the same object, so the chain builds one record; a null value,
        // such as a missing responded or reply-to message, removes the key instead of storing
        // null.
        val record = JSONObject()
            .put("CHATID", message.chatId)
            .put("CONVID", message.conversationId)
            .put("ID", message.id)
            .put("UNIQUEID", message.uniqueID)
            .put("CONTENT", message.content)
            .put("COMMENT", message.comment)
            .put("STATUS", message.status.name)
            .put("TIME", message.serverTime)
            .put("RESPONDED_ID", message.respondedMessage?.id)
            .put("TYPE", message.messageType.name)
            .put("IS_READ", message.isRead)
            .put("IS_DELETED", message.isDeleted)
            .put("REPLY_TO_ID", message.replyTo?.id)
        // The meta (form step, input card, card number) goes as it is, in JSON.
        message.meta?.let { record.put("META", gson.toJson(it)) }
        // Without an attachment none of the file keys appear, not even as empty values.
        message.attachment?.let {
            record.put("FILE_PATH", it.localPath).put("FILE_NAME", it.fileName).put("FILE_SIZE", it.fileSize)
                .put("MIME_TYPE", it.mimeType).put("FILE_TYPE", it.type).put("RATING", it.rating)
            // WIDTH and HEIGHT appear only when the attachment has a dimension.
            it.dimension?.let { size -> record.put("WIDTH", size.width).put("HEIGHT", size.height) }
            // With the token abc, an https url with no query is stored with ?authtoken=abc added;
            // a local path, or a url that already has authtoken, is stored unchanged.
            record.put("FILE_URL", withToken(it.url, authToken)).put("BLUR_IMAGE", it.blurImage).put("RATING_MESSAGE", it.ratingMessage).put("EXPIRED", it.isFeedbackCardExpired)
        }
        // How the file shows (its downloaded copy, play time) and who wrote the message, as the chat's rows show them.
        message.extras?.let { record.put("EXTRAS", gson.toJson(it)) }
        record.put("SENDER", message.sender).put("SENDER_NAME", message.senderName).put("SEQUENCE_ID", message.sequenceId).put("CLIENT_TIME", message.clientTime)
        return record
    }

    /** The server file's address with the token as its "authtoken" parameter (kept as it is without a token, or when it has one). */
    private fun withToken(url: String?, authToken: String): String? {
        // A null url, an empty token or anything not starting with http comes back untouched, so
        // local paths and content uris are never rewritten.
        if (url == null || authToken.isEmpty() || !url.startsWith("http")) return url
        val address = android.net.Uri.parse(url)
        // An existing authtoken parameter is kept whatever its value, so the token is never
        // doubled or replaced.
        if (address.getQueryParameter("authtoken") != null) return url
        // appendQueryParameter encodes the token and adds it after any parameters already there.
        return address.buildUpon().appendQueryParameter("authtoken", authToken).build().toString()
    }
}
