/*
 * Keeps an in-memory cache of chat drafts beside the messenger's draft manager and answers draft
 * queries from it. The cache lives in static maps: drafts with no thread keyed by session id,
 * thread drafts keyed by thread id, and per session a queue of thread ids ordered newest first.
 * inject must supply the messenger before InitIfNotInitialized can succeed; init then loads every
 * draft through a one-shot response listener and subscribes to blocked-user, revoke and draft-sync
 * callbacks. Later sync callbacks fetch single drafts through syncDraft or drop entries, and post
 * EventBus events so lists refresh.
 */
package com.belrozo.videobox.ptapp.mm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.eventbus.ZMDraftEvent;
import com.belrozo.videobox.ptapp.DraftMessageMgrUI;
import com.belrozo.videobox.ptapp.DraftMessageMgrUI.DraftMessageMgrUIListener;
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener;
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftCallbackInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfoList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.DraftCallbackEvent;
import us.zoom.proguard.DraftTimeHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.MessengerUIListenerMgr;
import us.zoom.proguard.StringFormatUtil;
import us.zoom.proguard.StringUtils;

public class DraftSyncAdapter {
    /**
     * Default threshold until init overwrites it with 90% of the manager's limit.
     */
    private static int DRAFT_APPROACHING = 90;
    /**
     * Equals 100, the same fallback init uses when the manager reports a negative limit.
     */
    private static int DRAFT_LIMIT = 0x64;
    /**
     * Drafts with no thread, one per session id; a later put for the same session replaces the
     * earlier draft.
     */
    private static final ConcurrentHashMap<String, DraftItemInfo> sessionDraft;
    /**
     * Thread drafts keyed by thread id alone, so lookups here never check which session a thread
     * belongs to.
     */
    private static final ConcurrentHashMap<String, DraftItemInfo> threadDraft;
    /**
     * Per session, thread ids ordered by sort time with the newest at the head. Entries can
     * outlive their threadDraft entry, and the same thread can appear more than once.
     * PriorityQueue is not thread-safe, so every access holds this map's lock.
     */
    private static final ConcurrentHashMap<String, PriorityQueue<TimeMapItem>> threadTimeMap;
    /**
     * Guards both init and release; it is set once listeners are about to be registered and
     * cleared only by ReleaseIfInitialized.
     */
    private static boolean isInit;
    private static final SimpleZoomMessengerUIListener zoomMessengerUIListener;
    private static final DraftMessageMgrUIListener draftMessageMgrUIListener;
    
    /**
     * Null until inject is called; every call that reaches the messenger then becomes a no-op or a
     * retry.
     */
    private MessengerInstance zmMessengerInst;
    private static final DraftSyncAdapter instance;
    
    static {
        sessionDraft = new ConcurrentHashMap();
        threadDraft = new ConcurrentHashMap();
        threadTimeMap = new ConcurrentHashMap();
        DraftSyncAdapter.isInit = false;
        zoomMessengerUIListener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_BlockedUsersAdded(final List<String> list, final MessengerInstance messengerInstance) {
                // Each blocked id is treated as a session id: first the cached session and thread
                // drafts are dropped, then the manager's stored drafts are erased when a manager
                // exists.
                for (final String sessionId : list) {
                    DraftSyncAdapter.getInstance().removeDraft(sessionId, null);
                    DraftSyncAdapter.getInstance().removeThreadInSession(sessionId);
                    final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                    DraftMessageMgr draftMessageMgr = null;
                    if (zoomMessenger != null) {
                        draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                    }
                    if (draftMessageMgr == null) {
                        continue;
                    }
                    draftMessageMgr.eraseAllDraftsInSession(sessionId);
                }
            }
            
            @Override
            public void Indicate_RevokeMessageResult(final String requestId, final String sessionId, final String messageGuid, final String messageId, final long svrTime, final long responseTime, final boolean isSuccess, final List<String> reminderMMMessageIds, final Bundle extras, final MessengerInstance messengerInstance) {
                // The message guid is passed as the thread id, so the thread draft keyed by it is
                // dropped. An empty guid falls into the no-thread branch and drops the session
                // draft instead.
                DraftSyncAdapter.getInstance().removeDraft(sessionId, messageGuid);
            }
        };
        draftMessageMgrUIListener = new DraftMessageMgrUIListener() {
            @Override
            protected void onSyncDraft(final DraftCallbackInfo draftCallbackInfo, final String sessionId, final String threadId) {
                if (draftCallbackInfo == null) {
                    return;
                }
                final int draftCallbackType = draftCallbackInfo.getDraftCallbackType();
                ZMLog.d("DraftSyncAdapter", StringFormatUtil.concat("onSyncDraft=", draftCallbackType));
                // Posted for every callback type before branching, with an empty string when
                // sessionId is empty, so the chat list refreshes even for types handled below.
                EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST, StringUtils.isEmpty(sessionId) ? "" : sessionId));
                // Types 8 and 10 only post UPDATED_SCHEDULE. Types 2 and 6 drop the cached draft
                // and announce it. Type 9 announces without touching the cache. Every other type,
                // 7 included, refetches the draft through syncDraft.
                if (draftCallbackType == 0x9) {
                    EventBus.getDefault().post(new DraftCallbackEvent(draftCallbackInfo.getDraftCallbackType(), draftCallbackInfo.getDraftId(), sessionId, threadId));
                    EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                }
                else if (draftCallbackType != 0x8 && draftCallbackType != 0xA) {
                    if (draftCallbackType != 0x2 && draftCallbackType != 0x6) {
                        DraftSyncAdapter.getInstance().syncDraft(draftCallbackType, draftCallbackInfo.getDraftId(), sessionId, threadId);
                    }
                    else {
                        DraftSyncAdapter.getInstance().removeDraft(sessionId, threadId);
                        EventBus.getDefault().post(new DraftCallbackEvent(draftCallbackInfo.getDraftCallbackType(), draftCallbackInfo.getDraftId(), sessionId, threadId));
                        EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                    }
                }
                else {
                    EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATED_SCHEDULE));
                }
                // Checked after the branches, so type 7 both refetches through syncDraft and posts
                // this refresh.
                if (draftCallbackType == 0x7) {
                    EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.REFRESH_SCHEDULE_LIST));
                }
            }
        };
        instance = new DraftSyncAdapter();
    }
    
    private DraftSyncAdapter() {
        this.zmMessengerInst = null;
    }
    
    /**
     * Undoes InitIfNotInitialized: clears all three caches and unregisters the two shared
     * listeners. Calling it when not initialized does nothing, so repeated calls are harmless.
     */
    public static void ReleaseIfInitialized(final MessengerInstance messengerInstance) {
        if (!DraftSyncAdapter.isInit) {
            return;
        }
        DraftSyncAdapter.isInit = false;
        DraftSyncAdapter.sessionDraft.clear();
        DraftSyncAdapter.threadDraft.clear();
        DraftSyncAdapter.threadTimeMap.clear();
        // messengerInstance must be non-null here; it is dereferenced without a check.
        messengerInstance.getMessengerUIListenerMgr().removeListener(DraftSyncAdapter.zoomMessengerUIListener);
        final DraftMessageMgrUI instance = DraftMessageMgrUI.getInstance();
        if (instance != null) {
            instance.removeListener(DraftSyncAdapter.draftMessageMgrUIListener);
        }
    }
    
    public static synchronized DraftSyncAdapter getInstance() {
        return DraftSyncAdapter.instance;
    }
    
    /**
     * Needs inject to have run first. On success it registers the blocked/revoke listener, starts
     * a bulk draft request, copies the manager's draft limit, and registers the sync listener.
     * Once isInit is true, later calls return at once.
     */
    public void InitIfNotInitialized() {
        if (DraftSyncAdapter.isInit) {
            return;
        }
        final ZoomMessenger zoomMessenger = (this.zmMessengerInst != null) ? this.zmMessengerInst.getZoomMessenger() : null;
        final MessengerUIListenerMgr messengerUIListenerMgr = (this.zmMessengerInst != null) ? this.zmMessengerInst.getMessengerUIListenerMgr() : null;
        if (zoomMessenger == null || messengerUIListenerMgr == null || !zoomMessenger.isConnectionGood()) {
            // Retry later until the messenger is ready and connected
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    DraftSyncAdapter.getInstance().InitIfNotInitialized();
                }
            }, 2000L);
            return;
        }
        // isInit is set before the listeners are registered.
        DraftSyncAdapter.isInit = true;
        messengerUIListenerMgr.addListener(DraftSyncAdapter.zoomMessengerUIListener);
        final DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
        final DraftMessageMgrUI draftMgrUI = DraftMessageMgrUI.getInstance();
        // The response arrives later, so the messenger is held weakly. If it has been collected by
        // then, the blocked-user check is skipped and every draft is cached.
        final WeakReference<MessengerInstance> messengerRef = new WeakReference<MessengerInstance>(this.zmMessengerInst);
        if (draftMessageMgr != null && draftMgrUI != null) {
            // A null session id asks for drafts across all sessions. The returned request id is
            // how the response below is told apart from other responses.
            final String draftRequestId = draftMessageMgr.getSessionMessageDrafts(null);
            // With no request id no response can be matched, so the drafts listener is not
            // registered.
            if (!StringUtils.isEmpty(draftRequestId)) {
            draftMgrUI.addListener(new DraftMessageMgrUIListener() {
                @Override
                protected void onGetSessionMessageDrafts(final String reqId, final String requestedSessionId, final DraftItemInfoList list) {
                    // Responses to other requests are ignored. The listener removes itself on the
                    // first match, so later duplicates of the same response are not processed.
                    if (!StringUtils.equals(draftRequestId, reqId)) {
                        return;
                    }
                    final DraftMessageMgrUI draftMgrUI = DraftMessageMgrUI.getInstance();
                    if (draftMgrUI != null) {
                        draftMgrUI.removeListener(this);
                    }
                    if (list == null) {
                        return;
                    }
                    for (final DraftItemInfo draftItemInfo : list.getDraftItemList()) {
                        final String sessionId = draftItemInfo.hasSessionId() ? draftItemInfo.getSessionId() : null;
                        final String threadId = draftItemInfo.hasThreadId() ? draftItemInfo.getThreadId() : null;
                        // Computed before the empty-session check and used only for thread drafts,
                        // as the queue ordering key.
                        final long computeSortTime = DraftTimeHelper.computeSortTime(draftItemInfo.getCreatedTime(), draftItemInfo.getLastEditingTime(), draftItemInfo.getServerCreatedTime(), draftItemInfo.getServerModifiedTime());
                        if (StringUtils.isEmpty(sessionId)) {
                            continue;
                        }
                        final MessengerInstance messengerInstance = messengerRef.get();
                        // Drafts of blocked sessions are erased from the manager instead of being
                        // cached. If no manager is available they are skipped and stay uncached.
                        if (messengerInstance != null && messengerInstance.isBlockedUser(sessionId)) {
                            final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                            DraftMessageMgr draftMessageMgr = null;
                            if (zoomMessenger != null) {
                                draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                            }
                            if (draftMessageMgr == null) {
                                continue;
                            }
                            draftMessageMgr.eraseAllDraftsInSession(sessionId);
                        }
                        else {
                            // A draft with no thread id goes to sessionDraft; the continue inside
                            // the lock skips the thread bookkeeping.
                            if (StringUtils.isEmpty(threadId)) {
                                synchronized (DraftSyncAdapter.sessionDraft) {
                                    DraftSyncAdapter.sessionDraft.put(sessionId, draftItemInfo);
                                    continue;
                                }
                            }
                            synchronized (DraftSyncAdapter.threadDraft) {
                                DraftSyncAdapter.threadDraft.put(threadId, draftItemInfo);
                            }
                            synchronized (DraftSyncAdapter.threadTimeMap) {
                                if (!DraftSyncAdapter.threadTimeMap.containsKey(sessionId)) {
                                    // The queue is created lazily on the first thread draft of a
                                    // session.
                                    DraftSyncAdapter.threadTimeMap.put(sessionId, new PriorityQueue<TimeMapItem>());
                                }
                                final PriorityQueue<TimeMapItem> priorityQueue = DraftSyncAdapter.threadTimeMap.get(sessionId);
                                if (priorityQueue == null) {
                                    continue;
                                }
                                priorityQueue.add(new TimeMapItem(computeSortTime, threadId));
                            }
                        }
                    }
                    // Posted once after the whole list is processed, not once per draft. It is not
                    // posted when the list is null.
                    EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.UPDATE_CHAT_LIST));
                }
            });
            }
            final int limitCount = draftMessageMgr.getLimitCount();
            int limit;
            // A negative count means no usable limit, so 100 is used. Zero is kept as zero.
            if (limitCount < 0) {
                limit = 100;
            }
            else {
                limit = limitCount;
            }
            DraftSyncAdapter.DRAFT_LIMIT = limit;
            // Truncated toward zero: limit 100 gives 90, limit 55 gives 49 (49.5 cut down). The
            // two values are replaced only when the draft manager and UI exist.
            DraftSyncAdapter.DRAFT_APPROACHING = (int)((float)limit * 0.9);
        }
        // The shared sync listener is registered even when no draft manager was found above, as
        // long as the UI singleton exists.
        final DraftMessageMgrUI draftMgrUIForSync = DraftMessageMgrUI.getInstance();
        if (draftMgrUIForSync != null) {
            draftMgrUIForSync.addListener(DraftSyncAdapter.draftMessageMgrUIListener);
        }
    }
    
    /**
     * Empty ids and a missing messenger or manager are ignored silently, without any callback.
     */
    public void deleteSchedule(final String scheduledId) {
        if (StringUtils.isEmpty(scheduledId)) {
            return;
        }
        final ZoomMessenger zoomMessenger = (this.zmMessengerInst != null) ? this.zmMessengerInst.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = null;
        if (zoomMessenger != null) {
            draftMessageMgr = zoomMessenger.getDraftMessageMgr();
        }
        if (draftMessageMgr == null) {
            return;
        }
        draftMessageMgr.deleteScheduledMessage(scheduledId);
    }
    
    public int getDraftApproaching() {
        return DraftSyncAdapter.DRAFT_APPROACHING;
    }
    
    /**
     * Asks the manager each time rather than counting cached entries; -1 means no messenger or
     * manager is available.
     */
    public int getDraftCount() {
        final ZoomMessenger zoomMessenger = (this.zmMessengerInst != null) ? this.zmMessengerInst.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = null;
        if (zoomMessenger != null) {
            draftMessageMgr = zoomMessenger.getDraftMessageMgr();
        }
        int draftCount;
        if (draftMessageMgr != null) {
            draftCount = draftMessageMgr.getDraftCount();
        }
        else {
            draftCount = -1;
        }
        return draftCount;
    }
    
    /**
     * An empty threadId selects the session's own draft; otherwise the lookup is by threadId
     * alone, and sessionId only has to be non-empty.
     */
    public String getDraftIdOfActiveDraft(final String sessionId, final String threadId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        if (StringUtils.isEmpty(threadId)) {
            synchronized (DraftSyncAdapter.sessionDraft) {
                final DraftItemInfo draftItemInfo = DraftSyncAdapter.sessionDraft.get(sessionId);
                return (draftItemInfo != null) ? draftItemInfo.getDraftId() : null;
            }
        }
        synchronized (DraftSyncAdapter.threadDraft) {
            final DraftItemInfo draftItemInfo = DraftSyncAdapter.threadDraft.get(threadId);
            return (draftItemInfo != null) ? draftItemInfo.getDraftId() : null;
        }
    }
    
    /**
     * Same selection rule as getDraftIdOfActiveDraft, but returns the whole cached info, or null.
     */
    public DraftItemInfo getDraftItemInfo(final String sessionId, final String threadId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        if (StringUtils.isEmpty(threadId)) {
            synchronized (DraftSyncAdapter.sessionDraft) {
                if (DraftSyncAdapter.sessionDraft.containsKey(sessionId)) {
                    return DraftSyncAdapter.sessionDraft.get(sessionId);
                }
            }
            return null;
        }
        synchronized (DraftSyncAdapter.threadDraft) {
            if (DraftSyncAdapter.threadDraft.containsKey(threadId)) {
                return DraftSyncAdapter.threadDraft.get(threadId);
            }
        }
        return null;
    }
    
    public int getDraftLimit() {
        return DraftSyncAdapter.DRAFT_LIMIT;
    }
    
    /**
     * Picks between the session's own draft and its newest thread draft, whichever was edited
     * later.
     */
    public DraftItemInfo getLastDraftItemInfoInSession(final String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        String latestThreadId = null;
        synchronized (DraftSyncAdapter.threadTimeMap) {
            if (DraftSyncAdapter.threadTimeMap.containsKey(sessionId)) {
                final PriorityQueue<TimeMapItem> priorityQueue = DraftSyncAdapter.threadTimeMap.get(sessionId);
                // Stale heads, whose thread has no cached draft any more, are removed here until a
                // live head turns up. Reading the queue also prunes it.
                while (priorityQueue != null && !priorityQueue.isEmpty()) {
                    final TimeMapItem timeMapItem = priorityQueue.peek();
                    if (timeMapItem == null) {
                        break;
                    }
                    // The head is only peeked, so a live entry stays in the queue for later calls.
                    if (DraftSyncAdapter.threadDraft.containsKey(timeMapItem.second)) {
                        latestThreadId = timeMapItem.second;
                        break;
                    }
                    priorityQueue.poll();
                }
            }
        }
        DraftItemInfo threadDraftInfo = null;
        if (!StringUtils.isEmpty(latestThreadId)) {
            synchronized (DraftSyncAdapter.threadDraft) {
                if (DraftSyncAdapter.threadDraft.containsKey(latestThreadId)) {
                    threadDraftInfo = DraftSyncAdapter.threadDraft.get(latestThreadId);
                }
            }
        }
        DraftItemInfo sessionDraftInfo = null;
        synchronized (DraftSyncAdapter.sessionDraft) {
            if (DraftSyncAdapter.sessionDraft.containsKey(sessionId)) {
                sessionDraftInfo = DraftSyncAdapter.sessionDraft.get(sessionId);
            }
        }
        if (threadDraftInfo != null && sessionDraftInfo != null) {
            DraftItemInfo latest;
            // Ties go to the session draft. For example, with both last edited at time 200, the
            // session draft is returned.
            if (threadDraftInfo.getLastEditingTime() > sessionDraftInfo.getLastEditingTime()) {
                latest = threadDraftInfo;
            }
            else {
                latest = sessionDraftInfo;
            }
            return latest;
        }
        if (threadDraftInfo == null && sessionDraftInfo != null) {
            return sessionDraftInfo;
        }
        return threadDraftInfo;
    }
    
    /**
     * Returns a Boolean rather than a boolean, so null can mean that no session was given, which
     * callers must check before unboxing.
     */
    public Boolean hasDraft(final String sessionId, final String threadId) {
        if (StringUtils.isEmpty(sessionId)) {
            return null;
        }
        if (StringUtils.isEmpty(threadId)) {
            synchronized (DraftSyncAdapter.sessionDraft) {
                return DraftSyncAdapter.sessionDraft.containsKey(sessionId);
            }
        }
        synchronized (DraftSyncAdapter.threadDraft) {
            return DraftSyncAdapter.threadDraft.containsKey(threadId);
        }
    }
    
    /**
     * Only stores the reference. InitIfNotInitialized and the messenger-backed methods read it on
     * each call.
     */
    public void inject(final MessengerInstance zmMessengerInst) {
        this.zmMessengerInst = zmMessengerInst;
    }
    
    /**
     * Clears only the cache. Listeners and isInit stay as they are, and the manager's stored
     * drafts are untouched.
     */
    public void removeAllDrafts() {
        synchronized (DraftSyncAdapter.sessionDraft) {
            DraftSyncAdapter.sessionDraft.clear();
        }
        synchronized (DraftSyncAdapter.threadDraft) {
            DraftSyncAdapter.threadDraft.clear();
        }
        synchronized (DraftSyncAdapter.threadTimeMap) {
            DraftSyncAdapter.threadTimeMap.clear();
        }
    }
    
    /**
     * An empty threadId removes only the session's own draft. Otherwise the thread draft and all
     * of its queue entries are removed, while the session draft stays.
     */
    public void removeDraft(final String sessionId, final String threadId) {
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        if (StringUtils.isEmpty(threadId)) {
            synchronized (DraftSyncAdapter.sessionDraft) {
                DraftSyncAdapter.sessionDraft.remove(sessionId);
            }
            return;
        }
        synchronized (DraftSyncAdapter.threadDraft) {
            DraftSyncAdapter.threadDraft.remove(threadId);
        }
        synchronized (DraftSyncAdapter.threadTimeMap) {
            if (DraftSyncAdapter.threadTimeMap.containsKey(sessionId)) {
                final PriorityQueue<TimeMapItem> priorityQueue = DraftSyncAdapter.threadTimeMap.get(sessionId);
                if (priorityQueue != null) {
                    // Matches are collected first and removed afterwards, because removing while
                    // iterating the queue would break the iterator. Every duplicate entry for the
                    // thread is removed.
                    final ArrayList<TimeMapItem> list = new ArrayList<TimeMapItem>();
                    for (final TimeMapItem timeMapItem : priorityQueue) {
                        if (StringUtils.equals(timeMapItem.second, threadId)) {
                            list.add(timeMapItem);
                        }
                    }
                    for (final TimeMapItem match : list) {
                        priorityQueue.remove(match);
                    }
                }
            }
        }
    }
    
    /** Forgets every draft of the chat sessionId: its own and its threads'. */
    public void removeSessionDrafts(final String sessionId) {
        removeDraft(sessionId, null);
        removeThreadInSession(sessionId);
    }

    /**
     * Removes every thread draft recorded in the session's queue, plus the queue itself. A thread
     * draft with no queue entry in this session stays in threadDraft.
     */
    public void removeThreadInSession(final String sessionId) {
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        final ArrayList<String> list = new ArrayList<String>();
        synchronized (DraftSyncAdapter.threadTimeMap) {
            if (DraftSyncAdapter.threadTimeMap.containsKey(sessionId)) {
                final PriorityQueue<TimeMapItem> priorityQueue = DraftSyncAdapter.threadTimeMap.get(sessionId);
                if (priorityQueue != null) {
                    final Iterator<TimeMapItem> iterator = priorityQueue.iterator();
                    while (iterator.hasNext()) {
                        list.add(iterator.next().second);
                    }
                }
                // The queue goes at once, but the thread ids are removed from threadDraft
                // afterwards under the other lock. The two locks are never held at the same time.
                DraftSyncAdapter.threadTimeMap.remove(sessionId);
            }
        }
        synchronized (DraftSyncAdapter.threadDraft) {
            final Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                DraftSyncAdapter.threadDraft.remove(iterator.next());
            }
        }
    }
    
    public void setDraft(final String sessionId, final String threadId, final DraftItemInfo draftItemInfo) {
        // A draft with empty text and no offset items is ignored rather than stored, so it cannot
        // clear an existing cached draft. Use removeDraft to do that.
        if (StringUtils.isEmpty(sessionId) || draftItemInfo == null || (StringUtils.isEmpty(draftItemInfo.getDraft()) && draftItemInfo.getOffset().getItemCount() == 0)) {
            return;
        }
        if (StringUtils.isEmpty(threadId)) {
            synchronized (DraftSyncAdapter.sessionDraft) {
                DraftSyncAdapter.sessionDraft.put(sessionId, draftItemInfo);
            }
        }
        else {
            synchronized (DraftSyncAdapter.threadTimeMap) {
                if (!DraftSyncAdapter.threadTimeMap.containsKey(sessionId)) {
                    DraftSyncAdapter.threadTimeMap.put(sessionId, new PriorityQueue<TimeMapItem>());
                }
                final PriorityQueue<TimeMapItem> priorityQueue = DraftSyncAdapter.threadTimeMap.get(sessionId);
                if (priorityQueue != null) {
                    // Each call adds a new entry, even for a thread already queued. Older entries
                    // stay until removeDraft removes every match for that thread.
                    priorityQueue.add(new TimeMapItem(DraftTimeHelper.computeSortTime(draftItemInfo.getCreatedTime(), draftItemInfo.getLastEditingTime(), draftItemInfo.getServerCreatedTime(), draftItemInfo.getServerModifiedTime()), threadId));
                }
            }
            synchronized (DraftSyncAdapter.threadDraft) {
                DraftSyncAdapter.threadDraft.put(threadId, draftItemInfo);
            }
        }
    }
    
    /**
     * Asks the manager for one draft by id and caches the reply asynchronously. The registered
     * listener removes itself once it sees the matching request id.
     */
    public void syncDraft(final int draftCallbackType, final String draftId, final String sessionId, final String threadId) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(draftId)) {
            return;
        }
        final ZoomMessenger zoomMessenger = (this.zmMessengerInst != null) ? this.zmMessengerInst.getZoomMessenger() : null;
        DraftMessageMgr draftMessageMgr = null;
        if (zoomMessenger != null) {
            draftMessageMgr = zoomMessenger.getDraftMessageMgr();
        }
        final DraftMessageMgrUI draftMgrUI = DraftMessageMgrUI.getInstance();
        if (draftMessageMgr == null || draftMgrUI == null) {
            return;
        }
        // The request is issued before the listener is registered, so matching depends on the
        // response being delivered after this method returns.
        final String requestId = draftMessageMgr.getMessageDraft(draftId);
        draftMgrUI.addListener(new DraftMessageMgrUIListener() {
            @Override
            protected void onGetMessageDraft(final String reqId, final DraftItemInfo draftItemInfo) {
                final DraftMessageMgrUI draftMgrUI = DraftMessageMgrUI.getInstance();
                if (StringUtils.equals(reqId, requestId) && draftMgrUI != null) {
                    draftMgrUI.removeListener(this);
                    // Goes through setDraft, so an empty fetched draft leaves the cache unchanged,
                    // but the DraftCallbackEvent below is still posted.
                    DraftSyncAdapter.this.setDraft(sessionId, threadId, draftItemInfo);
                    EventBus.getDefault().post(new DraftCallbackEvent(draftCallbackType, draftId, sessionId, threadId));
                }
            }
        });
    }
    
    /**
     * Pairs a sort time (first) with a thread id (second) as a queue entry. It has no equals
     * override, so queue removal matches on identity, which is why removeDraft removes the exact
     * instances it found.
     */
    static class TimeMapItem implements Comparable<TimeMapItem>
    {
        public final Long first;
        public final String second;
        
        // Larger times sort first, so the queue head is the most recent entry
        @Override
        public int compareTo(final TimeMapItem timeMapItem) {
            // first is unboxed, so it must not be null. For example, time 300 compared with 200
            // gives -1, so 300 ends up at the queue head.
            if (this.first > timeMapItem.first) {
                return -1;
            }
            if (this.first < timeMapItem.first) {
                return 1;
            }
            return 0;
        }
        
        public TimeMapItem(final Long first, final String second) {
            this.first = first;
            this.second = second;
        }
    }
}
