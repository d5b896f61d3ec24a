/*
 * Turns the info payload of a chat message into a styled line of text, or null when no text
 * applies. The payload's mode string is matched to a Mode entry, and in the Media mode the
 * operation and media type choose further. Most branches fill a string resource with names and the
 * formatted server time, and collect the names they insert into a list. After MessageFormatter
 * formats the text, those names are bolded on request. The Invite branch is the exception: it
 * formats and returns its own text, optionally with a clickable UrlSpan, and never reaches the
 * bold step.
 */
package app.chat.messages

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import app.formatting.MessageFormatter
import app.support.DateFormatter
import app.support.StringUtils
import app.text.NameUtil
import com.zoho.livechat.android.modules.messages.domain.entities.Message

object InfoMessageFormatter {

    /**
     * Returns null when the message has no info payload, the mode matches no entry, the chosen
     * branch sets no text (for example a Transfer without a target, or a media operation or type
     * with no case), or MessageFormatter yields no spannable. type matters only to the Invite
     * branch, where only 2 enables the screen-share suffix. underline only adds that branch's
     * link, and bold only affects the other branches.
     */
    @JvmStatic
    fun buildInfoMessage(context: Context, type: Int?, message: Message, underline: Boolean, bold: Boolean): Spannable? {
        // Stays null on any path that sets no text, which sends the method to the final null
        // return.
        var finalMessage: String? = null
        val infoMessage = message.infoMessage
        if (infoMessage != null) {
            val userName = infoMessage.userList?.name?.trim()
            val operatorName = infoMessage.operationUser?.name?.trim()
            // Names to bold in the finished text, searched in insertion order; entries may be
            // null.
            val nameList: MutableList<String?> = ArrayList()
            val modeText = infoMessage.mode
            if (modeText != null) {
                // Underscores are stripped from the payload mode, and the second match clause
                // strips them from the entry value too, so the match ignores both case and
                // underscores. For example, an entry value "ab_c" and a mode "A_bc" both reduce to
                // "abc" and match. The first matching entry wins.
                val normalizedMode = modeText.replace("_", "")
                val mode = Message.InfoMessage.Mode.entries.firstOrNull { it.value.equals(normalizedMode, ignoreCase = true) || it.value.replace("_", "").equals(normalizedMode.replace("_", ""), ignoreCase = true) }
                // An unrecognized mode skips everything below and falls to the null return.
                if (mode != null) {
                    when (mode) {
                        Message.InfoMessage.Mode.AddSupportRepresentative -> {
                            nameList.add(userName)
                            // This branch names the user from userList rather than the operation
                            // user; JoinSupport and ChatMonitorJoin fill the same string resource
                            // with the operator's name instead.
                            finalMessage = context.getString(2131952594, userName, DateFormatter.formatTime(message.serverTime))
                        }
                        Message.InfoMessage.Mode.AcceptTransfer -> {
                            // A non-empty preset transfer message is shown verbatim, so no name is
                            // queued for bolding.
                            if (infoMessage.transferMessageIfConfEnabled.isNullOrEmpty()) {
                                nameList.add(operatorName)
                                finalMessage = context.getString(2131952596, operatorName)
                            } else {
                                finalMessage = infoMessage.transferMessageIfConfEnabled
                            }
                        }
                        Message.InfoMessage.Mode.AcceptForward -> {
                            nameList.add(operatorName)
                            finalMessage = context.getString(2131952589, operatorName)
                        }
                        Message.InfoMessage.Mode.ForwardSupport -> {
                            nameList.add(operatorName)
                            finalMessage = context.getString(2131952592, operatorName)
                        }
                        Message.InfoMessage.Mode.JoinSupport -> {
                            nameList.add(operatorName)
                            finalMessage = context.getString(2131952594, operatorName, DateFormatter.formatTime(message.serverTime))
                        }
                        Message.InfoMessage.Mode.ReOpen -> finalMessage = context.getString(2131952595)
                        Message.InfoMessage.Mode.EndChat, Message.InfoMessage.Mode.ChatClosed -> {
                            nameList.add(operatorName)
                            finalMessage = context.getString(2131953259, operatorName, DateFormatter.formatTime(message.serverTime))
                        }
                        // These three modes share one text that carries no name.
                        Message.InfoMessage.Mode.MissedChat, Message.InfoMessage.Mode.ChatMissed, Message.InfoMessage.Mode.BotTransferMissed -> finalMessage = context.getString(2131952593)
                        Message.InfoMessage.Mode.ChatMonitorJoin -> {
                            nameList.add(operatorName)
                            finalMessage = context.getString(2131952594, operatorName, DateFormatter.formatTime(message.serverTime))
                        }
                        Message.InfoMessage.Mode.Transfer -> {
                            val targetName = infoMessage.transferTo?.name
                            // Without a target name no text is set, so Transfer then yields null.
                            if (targetName != null) {
                                // Both names are sanitized and run through MessageFormatter before
                                // going into the text. The target is queued as its formatted
                                // string, so the bold search looks for the same characters that
                                // were inserted. The operator is queued unformatted.
                                val formattedOperator = MessageFormatter.getInstance().formatText(operatorName?.let { StringUtils.sanitize(it) }, null, true)
                                val formattedTarget = MessageFormatter.getInstance().formatText(StringUtils.sanitize(targetName), null, true)
                                nameList.add(operatorName)
                                nameList.add(formattedTarget.toString())
                                finalMessage = context.getString(2131952590, formattedOperator, formattedTarget)
                            }
                        }
                        Message.InfoMessage.Mode.Invite -> {
                            // Starts empty and is filled only for type 2 screen-share operations;
                            // the UrlSpan built below reads it when clicked.
                            val linkRef = kotlin.jvm.internal.K_2(0)
                            var remainingText: String? = null
                            var detectUrlString: String? = null
                            // A link suffix and URL are chosen only for type 2 with one of the two
                            // screen-share operations. Any other case leaves the suffix empty.
                            if (infoMessage.operation != null && type != null && type == 2) {
                                remainingText = when (infoMessage.operation!!) {
                                    Message.InfoMessage.Operation.ScreenShareRequest -> {
                                        linkRef.p = infoMessage.startUrl
                                        context.getString(2131952688)
                                    }
                                    Message.InfoMessage.Operation.ScreenShareJoinRequest -> {
                                        linkRef.p = infoMessage.joinUrl
                                        context.getString(2131952687)
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            }
                            // remainingText is the suffix placed into the invite text; its length
                            // is used below to place the link.
                            remainingText = remainingText ?: ""
                            nameList.add(operatorName)
                            detectUrlString = context.getString(2131952686, operatorName, remainingText)
                            val inviteText = Message.TextContent(detectUrlString, NameUtil.parse(detectUrlString))
                            // This branch formats and returns by itself, so the bold flag has no
                            // effect here and the queued operator name is never bolded.
                            val spannable = MessageFormatter.getInstance().formatContent(inviteText)
                            if (spannable != null) {
                                var spannableString = SpannableString.valueOf(spannable)
                                if (spannableString != null) {
                                    // The link is added only when underline is set and a URL was
                                    // stored. Otherwise the formatted text is returned plain.
                                    if (underline && linkRef.p != null) {
                                        val urlSpan = UrlSpan(0, linkRef, context)
                                        // The span runs from the text length minus the suffix
                                        // length plus 2 to the end. For a 50-character text and a
                                        // 20-character suffix it covers 32 to 50, so 18 characters
                                        // are linked.
                                        spannableString.setSpan(urlSpan, (spannableString.length - remainingText.length + 2), spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    return spannableString
                                }
                            }
                            // Reached when formatting yields nothing.
                            return null
                        }
                        Message.InfoMessage.Mode.Media -> {
                            // visitorAccess starts from the media payload's flag and decides
                            // whether the visitor string resource replaces the operating user's
                            // name.
                            var visitorAccess = StringUtils.isTrue(infoMessage.media?.visitorAccess)
                            var operatedBy = infoMessage.media?.operationUser?.name
                            when (infoMessage.operation) {
                                Message.InfoMessage.Operation.CallMissed, Message.InfoMessage.Operation.RequestSuccess -> {
                                    // For a missed call the flag is recomputed. It becomes true
                                    // only when the raw flag is false and the operation user id
                                    // exists without the "$" prefix. Raw false with id "42" gives
                                    // true; id "$42", a missing id, or a raw true gives false.
                                    if (infoMessage.operation == Message.InfoMessage.Operation.CallMissed) {
                                        // only an operation user whose id has no "$" prefix counts here
                                        visitorAccess = !visitorAccess && infoMessage.media?.operationUser?.id?.startsWith("$") == false
                                    }
                                    // The "User" default applies only in this
                                    // CallMissed/RequestSuccess branch. The other operations use
                                    // operatedBy as read, which may be null.
                                    if (visitorAccess) {
                                        operatedBy = context.getString(2131952633)
                                    } else if (TextUtils.isEmpty(operatedBy)) {
                                        operatedBy = "User"
                                    }
                                    when (infoMessage.operation) {
                                        Message.InfoMessage.Operation.CallMissed -> {
                                            // CallMissed queues a name only for video; the audio
                                            // and audio-video texts carry only the time, and an
                                            // unhandled type leaves the text null.
                                            when (infoMessage.media?.type) {
                                                Message.InfoMessage.Media.MediaType.Video -> {
                                                    nameList.add(operatedBy)
                                                    finalMessage = context.resources.getString(2131953255, operatedBy, DateFormatter.formatTime(message.serverTime))
                                                }
                                                Message.InfoMessage.Media.MediaType.AudioVideo -> finalMessage = context.resources.getString(2131953267, DateFormatter.formatTime(message.serverTime))
                                                Message.InfoMessage.Media.MediaType.Audio -> finalMessage = context.resources.getString(2131953262, DateFormatter.formatTime(message.serverTime))
                                                else -> {
                                                }
                                            }
                                        }
                                        Message.InfoMessage.Operation.RequestSuccess -> {
                                            nameList.add(operatedBy)
                                            when (infoMessage.media?.type) {
                                                Message.InfoMessage.Media.MediaType.Video -> finalMessage = context.resources.getString(2131953250, operatedBy, DateFormatter.formatTime(message.serverTime))
                                                Message.InfoMessage.Media.MediaType.AudioVideo -> finalMessage = context.resources.getString(2131953265, operatedBy, DateFormatter.formatTime(message.serverTime))
                                                Message.InfoMessage.Media.MediaType.Audio -> finalMessage = context.resources.getString(2131953260, operatedBy, DateFormatter.formatTime(message.serverTime))
                                                else -> {
                                                }
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                // AudioCurrent uses the visitor string as the name. The video text
                                // takes the time and duration and queues no name. The !! calls
                                // hold because a matched media type implies media is non-null.
                                Message.InfoMessage.Operation.AudioCurrent -> {
                                    val userValue = context.getString(2131952633)
                                    when (infoMessage.media?.type) {
                                        Message.InfoMessage.Media.MediaType.Video -> finalMessage = context.resources.getString(2131953252, DateFormatter.formatTime(message.serverTime), infoMessage.media!!.duration)
                                        Message.InfoMessage.Media.MediaType.AudioVideo -> {
                                            nameList.add(userValue)
                                            finalMessage = context.resources.getString(2131953266, userValue, infoMessage.media!!.duration)
                                        }
                                        Message.InfoMessage.Media.MediaType.Audio -> {
                                            nameList.add(userValue)
                                            finalMessage = context.resources.getString(2131953261, userValue, infoMessage.media!!.duration)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                // ClosedAudio uses the raw visitorAccess flag, without the
                                // CallMissed recomputation. In the visitor case the name is queued
                                // before the media type is checked.
                                Message.InfoMessage.Operation.ClosedAudio -> {
                                    var closedBy = operatedBy
                                    if (visitorAccess) {
                                        closedBy = context.getString(2131952633)
                                        nameList.add(closedBy)
                                    }
                                    when (infoMessage.media?.type) {
                                        Message.InfoMessage.Media.MediaType.Video -> {
                                            // On the visitor path closedBy is now queued twice,
                                            // which bolds the same first occurrence twice.
                                            nameList.add(closedBy)
                                            finalMessage = if (visitorAccess) {
                                                context.resources.getString(2131953257, closedBy, DateFormatter.formatTime(message.serverTime))
                                            } else {
                                                context.resources.getString(2131953258, closedBy)
                                            }
                                        }
                                        // In the visitor case the text carries only the time, so
                                        // the queued name is bolded only if it happens to occur in
                                        // that text.
                                        Message.InfoMessage.Media.MediaType.AudioVideo -> if (visitorAccess) {
                                            finalMessage = context.resources.getString(2131953268, DateFormatter.formatTime(message.serverTime))
                                        } else {
                                            nameList.add(closedBy)
                                            finalMessage = context.resources.getString(2131953269, closedBy)
                                        }
                                        Message.InfoMessage.Media.MediaType.Audio -> if (visitorAccess) {
                                            finalMessage = context.resources.getString(2131953263, DateFormatter.formatTime(message.serverTime))
                                        } else {
                                            nameList.add(closedBy)
                                            finalMessage = context.resources.getString(2131953264, closedBy)
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                Message.InfoMessage.Operation.CallRequestAccepted -> {
                                    nameList.add(operatedBy)
                                    finalMessage = context.resources.getString(2131953251, operatedBy)
                                }
                                Message.InfoMessage.Operation.CallReqExpired -> {
                                    nameList.add(operatedBy)
                                    finalMessage = context.resources.getString(2131953254, operatedBy, DateFormatter.formatTime(message.serverTime))
                                }
                                Message.InfoMessage.Operation.CallReqCanceled -> {
                                    nameList.add(operatedBy)
                                    finalMessage = context.resources.getString(2131953253, operatedBy, DateFormatter.formatTime(message.serverTime))
                                }
                                Message.InfoMessage.Operation.CallEnded -> {
                                    nameList.add(operatedBy)
                                    finalMessage = context.resources.getString(2131953256, operatedBy, DateFormatter.formatTime(message.serverTime))
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // This is the common finish for every branch except Invite. The text is parsed
                    // by NameUtil and formatted, and if bold is set the first occurrence of each
                    // queued name is made bold.
                    if (finalMessage != null) {
                        val textContent = Message.TextContent(finalMessage, NameUtil.parse(finalMessage))
                        val spannable = MessageFormatter.getInstance().formatContent(textContent)
                        if (spannable != null) {
                            if (bold) {
                                for (value in nameList) {
                                    // A null name becomes "", which indexOf finds at 0, so it adds
                                    // a zero-width bold span at the start.
                                    val str: String = value ?: ""
                                    // A name that does not occur in the text is skipped. Only the
                                    // first occurrence of each name is bolded.
                                    val start = spannable.indexOf(str)
                                    if (start >= 0) {
                                        spannable.setSpan(StyleSpan(Typeface.BOLD), start, str.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                            }
                            return spannable
                        }
                    }
                }
            }
        }
        return null
    }

}
