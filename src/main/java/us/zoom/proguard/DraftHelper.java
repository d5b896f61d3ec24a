/*
 * Wraps one MessengerInstance's native draft manager, which it fetches fresh on each call. While
 * the messenger is absent the manager is null and the native step is skipped. Saves go only to the
 * native store, while each erase also removes the matching entries from the instance's draft
 * cache, even when the native manager is missing. buildOffset and buildMsgInputs convert a legacy
 * draft's parts: styled file parts are checked against the disk, and parsed mentions are merged
 * into the stored ones without duplicates.
 */
package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves and erases a messenger's drafts through its native draft manager. Saved drafts come back to
 * the draft cache through the native layer's reports; erased ones leave the cache at once.
 */
public class DraftHelper {

    private final MessengerInstance inst;

    DraftHelper(MessengerInstance inst) {
        this.inst = inst;
    }

    private DraftMessageMgr draftMgr() {
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger == null ? null : messenger.getDraftMessageMgr();
    }

    /** Keeps text as the open draft of the chat sessionId, or of its thread threadId ("" for none). */
    public void saveDraft(String sessionId, String threadId, String text) {
        // The draft is stamped with the current time and marked active, and it follows the
        // instance's cloud setting as it is at save time.
        saveDraftItem(ZMsgProtos.DraftItemInfo.newBuilder().setSessionId(sessionId).setThreadId(threadId)
                .setDraft(text).setLastEditingTime(System.currentTimeMillis()).setActiveDraft(true)
                .setIsCloudEnabled(CloudDraftHelper.isCloudEnabled(inst)).build());
    }

    /** Stores the draft; one with a scheduled time is stored as a scheduled message. */
    public void saveDraftItem(ZMsgProtos.DraftItemInfo info) {
        DraftMessageMgr mgr = draftMgr();
        if (mgr != null && info != null) {
            // The flag is false for a scheduled time of 0 or less. A null info is ignored, as is a
            // missing manager.
            mgr.storeMessageDraft(info, info.getScheduledTime() > 0);
        }
    }

    /** Stores each of the drafts again as they are listed. */
    public void saveDrafts(List<ScheduledMessageItem> drafts) {
        // Copies every field of each item, so a re-saved draft keeps its id, times, offset, inputs
        // and sync stage; a null text is saved as an empty draft. Each item goes through
        // saveDraftItem, so items with a scheduled time stay scheduled.
        for (ScheduledMessageItem item : drafts) {
            ZMsgProtos.DraftItemInfo.Builder b = ZMsgProtos.DraftItemInfo.newBuilder()
                    .setDraftId(item.getDraftId()).setSessionId(item.getSessionId()).setThreadId(item.getThreadId())
                    .setDraft(item.getText() == null ? "" : item.getText().toString())
                    .setThreadServerTime(item.getThreadServerTime()).setCreatedTime(item.getCreatedTime())
                    .setLastEditingTime(item.getLastEditingTime()).setServerCreatedTime(item.getServerCreatedTime())
                    .setServerModifiedTime(item.getServerModifiedTime()).setScheduledTime(item.getScheduledTime())
                    .setOffset(item.getOffset()).setMsgInputs(item.getMsgInputs()).setIsCloudEnabled(item.isCloudEnabled())
                    .setIsLegacyDraft(item.isLegacyDraft()).setDraftSyncStage(item.getDraftSyncStage());
            saveDraftItem(b.build());
        }
    }

    /** Erases every draft. */
    public void clearAllDrafts() {
        DraftMessageMgr mgr = draftMgr();
        if (mgr != null) {
            mgr.eraseAllDrafts();
        }
        // The cache is emptied whether or not the native manager was there.
        inst.getDraftCache().removeAllDrafts();
    }

    /** Erases the chat's own draft (its threads' drafts stay). */
    public void deleteDraft(String sessionId) {
        DraftMessageMgr mgr = draftMgr();
        if (mgr != null) {
            mgr.eraseMessageDrafts(sessionId);
        }
        // Mirrors the native erase: removeDraft with no thread affects only the chat-level entry,
        // unlike removeSessionDrafts in removeBlockedDraft.
        inst.getDraftCache().removeDraft(sessionId, null);
    }

    /** Erases every draft of the chat of a blocked contact, its threads' too. */
    public void removeBlockedDraft(String sessionId) {
        DraftMessageMgr mgr = draftMgr();
        if (mgr != null) {
            mgr.eraseAllDraftsInSession(sessionId);
        }
        inst.getDraftCache().removeSessionDrafts(sessionId);
    }

    /**
     * A legacy draft's styled parts as a current draft keeps them: a part of a local file (its path
     * relative to the app's files, or absolute) is kept only while the file is there, with its size
     * read from it; other parts stay as they are.
     */
    public ZMsgProtos.FontStyle buildOffset(MessengerInstance inst, Context context, String sessionId, ZMsgProtos.FontStyle offset) {
        // Builds a new list rather than editing offset, and keeps the parts in their original
        // order.
        List<ZMsgProtos.FontStyleItem> items = new ArrayList<>();
        for (ZMsgProtos.FontStyleItem item : offset.getItemList()) {
            String path = item.getFilePath();
            if (path.isEmpty()) {
                items.add(item);
                continue;
            }
            // A relative path resolves under getFilesDir; for example, "img/a.png" becomes that
            // directory plus img/a.png, while an absolute path is used as it is.
            File file = new File(path).isAbsolute() ? new File(path) : new File(context.getFilesDir(), path);
            // isFile is false for a missing path or a directory, and such a part is left out of
            // the result.
            if (file.isFile()) {
                // The part is rebuilt with the resolved path and the file's current length in
                // bytes, while its type, image size and file id are kept.
                items.add(new ZMsgProtos.FontStyleItem(item.getType(), item.getImageSize(), item.getFileId(), file.getPath(), file.length()));
            }
        }
        return new ZMsgProtos.FontStyle(items);
    }

    /**
     * A legacy draft's inputs as a current draft keeps them: its stored mentions, then the mentions
     * its content held that stand within its text and are not stored yet.
     */
    public ZMsgProtos.MsgInputsForDraft buildMsgInputs(String sessionId, String threadId, DraftParser parsed, ZMsgProtos.FontStyle offset, ZMsgProtos.MsgInputsForDraft msgInputs) {
        ZMsgProtos.MsgInputsForDraft.Builder b = ZMsgProtos.MsgInputsForDraft.newBuilder(msgInputs);
        // Without parsed content, the stored inputs come back unchanged.
        if (parsed == null) {
            return b.build();
        }
        // A null msgInputs counts as having no stored mentions.
        List<ZMsgProtos.MessageAtInfo> stored = msgInputs == null ? new ArrayList<>() : msgInputs.getMessageAtInfoListList();
        for (DraftParser.AtInfo at : parsed.getMessageAtList()) {
            boolean known = false;
            for (ZMsgProtos.MessageAtInfo s : stored) {
                // A parsed mention counts as stored when some stored mention has the same jid and
                // the same start. The |= keeps known true once any one matches.
                known |= s.getJid().equals(at.getJid()) && s.getPositionStart() == at.getPositionStart();
            }
            // Only mentions inside the text's bounds are added; for text of length 10, start 0
            // with end 10 passes, but end 11 or start -1 is rejected.
            if (!known && at.getPositionStart() >= 0 && at.getPositionEnd() <= parsed.getText().length()) {
                // New mentions are appended after the stored ones in parsed order, so the entries
                // already there keep their places.
                b.addMessageAtInfoList(ZMsgProtos.MessageAtInfo.newBuilder().setJid(at.getJid()).setType(at.getType())
                        .setPositionStart(at.getPositionStart()).setPositionEnd(at.getPositionEnd()).build());
            }
        }
        return b.build();
    }
}
