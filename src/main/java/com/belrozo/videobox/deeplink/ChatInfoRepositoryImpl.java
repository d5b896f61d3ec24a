/*
 * Implements ChatInfoRepository over the messenger instance passed to the constructor. The
 * synchronous checks fetch the current messenger on each call and return a fixed fallback when it
 * or the id is missing. The asynchronous methods start a request and register listeners that
 * remove themselves once their matching reply arrives. Thread-data checks hand their result to
 * ChatInfoObserver, which holds it until the lifecycle owner resumes and drops it if the owner
 * stops or is destroyed first. Group previews hold their caller weakly, so fetchSessionInfo keeps
 * its own adapter in a set until the preview answers.
 */
package com.belrozo.videobox.deeplink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrozo.cmmlib.CmmTime;
import com.belrozo.videobox.listener.CallbackResult;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.SimpleZoomMessengerUIListener;
import com.belrozo.videobox.ptapp.ThreadDataProvider;
import com.belrozo.videobox.ptapp.ThreadDataUI;
import com.belrozo.videobox.ptapp.ZoomPublicRoomSearchUI;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomPublicRoomSearchData;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ChatInfoRepository;
import us.zoom.proguard.GroupPreviewInfo;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ResultCallback;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ThreadMessageRef;
import us.zoom.videomeetings.R;

public class ChatInfoRepositoryImpl implements ChatInfoRepository {
   public static final String TAG = "ChatInfoRepositoryImpl";
   /**
    * Each method reads the messenger from this instance again rather than caching it, so a
    * messenger that is gone yields that method's fallback value.
    */
   private final MessengerInstance zoomApp;
   /**
    * Main-looper handler shared by every ChatInfoObserver created in this class, so results gated
    * on the lifecycle run on the main thread.
    */
   private final Handler mainHandler;

   public ChatInfoRepositoryImpl(MessengerInstance zoomApp) {
      this.zoomApp = zoomApp;
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   @Override
   public Boolean isConnectionGood() {
      ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
      return zoomMessenger == null ? Boolean.FALSE : zoomMessenger.isConnectionGood();
   }

   @Override
   public Boolean isSameOrg(String sessionId) {
      // An empty or null id answers FALSE without touching the messenger.
      if (StringUtils.isEmptyOrNull(sessionId)) {
         return Boolean.FALSE;
      } else {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         return zoomMessenger == null ? Boolean.FALSE : zoomMessenger.isRealSameOrg(sessionId);
      }
   }

   @Override
   public void addJoinedChannelMessage(String sessionId) {
      Context context = ZmBaseApplication.getAppContext();
      // The joined-channel text needs the app context. Without the context or without a messenger,
      // nothing is inserted.
      String msg = context != null ? context.getString(R.string.zm_mm_group_action_joined_channel_138982) : null;
      ZoomMessenger zoomMessenger = msg != null ? this.zoomApp.getZoomMessenger() : null;
      if (zoomMessenger != null) {
         ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
         ZoomMessage lastMessage = sessionById != null ? sessionById.getLastMessage() : null;
         // Skips the insert when the session's newest message already has type code 21, the same
         // code inserted below, so repeated calls in a row leave one joined note. A session not
         // found locally has no last message, so it still gets the insert.
         if (lastMessage == null || lastMessage.getMessageType() != 21) {
            // The same current messenger time fills both time arguments of the inserted message.
            long now = CmmTime.getMMNow();
            zoomMessenger.insertSystemMessage(sessionId, "", msg, now, false, 21, "", now, 0L, true);
         }
      }
   }

   @Override
   public String getSessionDisplayName(String sessionId) {
      String displayName = null;
      if (StringUtils.isEmptyOrNull(sessionId)) {
         return null;
      } else {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         ZoomChatSession sessionById = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
         if (sessionById == null) {
            return null;
         } else {
            ZoomGroup groupById;
            // A group session takes the group's name. A one-to-one session uses the session id as
            // the buddy's JID and takes the screen name. Either lookup may return null, which is
            // passed through.
            if (sessionById.isGroup()) {
               groupById = zoomMessenger.getGroupById(sessionId);
               displayName = groupById != null ? groupById.getGroupName() : null;
            } else {
               ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(sessionId);
               displayName = buddyWithJID != null ? buddyWithJID.getScreenName() : null;
            }

            return displayName;
         }
      }
   }

   @Override
   public boolean canAccessSession(String sessionId) {
      boolean canAccess = false;
      if (StringUtils.isEmptyOrNull(sessionId)) {
         return false;
      } else {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         ZoomBuddy myself = zoomMessenger != null ? zoomMessenger.getMyself() : null;
         // A session id equal to the user's own JID is allowed before any session lookup.
         if (myself != null && StringUtils.isSameString(myself.getJid(), sessionId)) {
            return true;
         } else {
            ZoomChatSession sessionById = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
            if (sessionById == null) {
               return false;
            } else if (!sessionById.isGroup()) {
               ZoomBuddy sessionBuddy = sessionById.getSessionBuddy();
               if (sessionBuddy != null && sessionBuddy.getAccountStatus() == 0) {
                  canAccess = true;
               }

               return canAccess;
            } else {
               return true;
            }
         }
      }
   }

   @Override
   public void checkSessionAccess(String sessionId, ResultCallback<DeepLinkSessionAccessStatus> callback) {
      DeepLinkSessionAccessStatus access;
      CallbackResult status;
      ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
      ZoomBuddy myself = zoomMessenger != null ? zoomMessenger.getMyself() : null;
      // Without the user's own buddy record, or with an empty id, the check reports CheckError
      // with ERROR. Every other path reports SUCCESS, and the access value carries the outcome.
      if (myself != null && !StringUtils.isEmptyOrNull(sessionId)) {
         // The user's own JID, friends and same-org contacts count as a personal channel even
         // without a local session.
         if (StringUtils.isSameString(sessionId, myself.getJid()) || zoomMessenger.isMyFriend(sessionId) || zoomMessenger.isRealSameOrg(sessionId)) {
            access = DeepLinkSessionAccessStatus.PersonalChannel;
            status = CallbackResult.SUCCESS;
            callback.onResult(access, status);
            return;
         }

         // For a locally known session, a group that isn't a room maps to PersonalChannel and a
         // room maps to HaveAccess. A session with no group record maps to NotInSession, as does
         // an id with no local session at all.
         if (zoomMessenger.findSessionById(sessionId) != null) {
            ZoomGroup groupById = zoomMessenger.getGroupById(sessionId);
            if (groupById != null) {
               if (!groupById.isRoom()) {
                  access = DeepLinkSessionAccessStatus.PersonalChannel;
               } else {
                  access = DeepLinkSessionAccessStatus.HaveAccess;
               }
            } else {
               access = DeepLinkSessionAccessStatus.NotInSession;
            }

            status = CallbackResult.SUCCESS;
            callback.onResult(access, status);
            return;
         }

         access = DeepLinkSessionAccessStatus.NotInSession;
         status = CallbackResult.SUCCESS;
         callback.onResult(access, status);
         return;
      }

      access = DeepLinkSessionAccessStatus.CheckError;
      status = CallbackResult.ERROR;
      callback.onResult(access, status);
   }

   @Override
   public void joinPublicRoom(String roomId, ResultCallback<String> callback) {
      // An empty room id reports ERROR straight away. A null callback makes the whole call do
      // nothing.
      if (!StringUtils.isEmptyOrNull(roomId) && callback != null) {
         // Only a weak reference to the messenger instance goes into the posted task. That task
         // runs on the main thread after this method returns, so even an immediate failure reaches
         // the callback asynchronously.
         WeakReference<MessengerInstance> ref = new WeakReference<>(this.zoomApp);
         (new Handler(Looper.getMainLooper())).post(() -> {
            this.searchPublicRoom(ref, callback, roomId);
         });
      } else if (callback != null) {
         callback.onResult(roomId, CallbackResult.ERROR);
      }

   }

   @Override
   public void checkThreadDataExists(
      LifecycleOwner owner,
      String sessionId,
      String threadId,
      Long messageId,
      ResultCallback<Boolean> callback
   ) {
      // A null callback skips all work, including the thread-data request.
      if (callback != null) {
         // Both ids and a non-zero message id are required. Otherwise FALSE with ERROR is parked
         // on an observer until the owner resumes.
         if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(threadId) && messageId != null && messageId != 0L) {
            ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
            ThreadDataProvider threadDataProvider = zoomMessenger != null ? zoomMessenger.getThreadDataProvider() : null;
            // The request result is only checked for null here. The real answer arrives later
            // through the thread-data listener.
            IMProtos.ThreadDataResult threadDataResult = threadDataProvider != null
               ? threadDataProvider.getThreadData(sessionId, 1, threadId, messageId, 1)
               : null;
            // With no request handle, no reply is expected, so FALSE with ERROR is parked on an
            // observer instead of waiting.
            if (threadDataResult == null) {
               owner.getLifecycle()
                  .addObserver(new ChatInfoObserver<>(this.mainHandler, callback, Boolean.FALSE, CallbackResult.ERROR, null));
            } else {
               // The listener is registered at once so an early reply is kept, and its result is
               // delivered through the observer once the owner resumes.
               this.waitForThreadData(new ResultCallback<Boolean>() {
                  @Override
                  public void onResult(Boolean exists, CallbackResult status) {
                     // The reply is wrapped in a new observer rather than given to the caller
                     // directly. A newly added observer is brought up to the owner's current
                     // state, so an owner that is already resumed receives the result right away.
                     owner.getLifecycle()
                        .addObserver(new ChatInfoObserver<>(ChatInfoRepositoryImpl.this.mainHandler, callback, exists, status, null));
                  }
               }, sessionId, threadId, threadDataProvider);
            }
         } else {
            owner.getLifecycle()
               .addObserver(new ChatInfoObserver<>(this.mainHandler, callback, Boolean.FALSE, CallbackResult.ERROR, null));
         }
      }
   }

   @Override
   public boolean addEventMessage(
      int messageType,
      String sessionId,
      String messageId,
      String content,
      long timestamp,
      long timeOfMsg,
      long recvTime,
      String unreadAnchor
   ) {
      // Returns false when either id is empty, when the messenger, thread provider or session is
      // missing, or when a message with this id is already stored. Returns true only after
      // inserting.
      if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId)) {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         ThreadDataProvider threadDataProvider = zoomMessenger != null ? zoomMessenger.getThreadDataProvider() : null;
         ZoomChatSession sessionById = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
         if (threadDataProvider != null && sessionById != null) {
            ZoomMessage existingMessage = threadDataProvider.getMessagePtr(sessionId, messageId);
            if (existingMessage != null) {
               return false;
            } else {
               // Unlike addJoinedChannelMessage, content goes second and unreadAnchor third, with
               // the caller's message id. The fifth argument is false here, where
               // updateEventMessage passes true.
               zoomMessenger.insertSystemMessage(
                  sessionId,
                  content,
                  unreadAnchor,
                  timestamp,
                  false,
                  messageType,
                  messageId,
                  timeOfMsg,
                  recvTime,
                  true
               );
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public void fetchThreadMessage(String channelId, String threadId, Long messageId, ResultCallback<ThreadMessageRef> callback) {
      // If any check fails, including a null callback, the method returns without doing anything.
      if (!StringUtils.isEmptyOrNull(channelId)
         && !StringUtils.isEmptyOrNull(threadId)
         && messageId != null
         && messageId != 0L
         && callback != null) {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         ThreadDataProvider threadDataProvider = zoomMessenger != null ? zoomMessenger.getThreadDataProvider() : null;
         if (threadDataProvider == null) {
            return;
         }

         // The callback is held softly, so the listener and the posted task don't keep it
         // reachable. If the reference is cleared, the result is dropped.
         SoftReference<ResultCallback<ThreadMessageRef>> ref = new SoftReference<>(callback);
         // Looks up the message by channel and thread id. A local hit is posted to the main
         // thread, and no request is made.
         ZoomMessage localMessage = threadDataProvider.getMessagePtr(channelId, threadId);
         if (localMessage != null) {
            (new Handler(Looper.getMainLooper())).post(() -> {
               notifyMessageResult(ref, localMessage);
            });
            return;
         }

         // The returned request carries the request id that the listener below matches against.
         IMProtos.ThreadDataResult request = threadDataProvider.getThreadData(channelId, 1, threadId, messageId, 1);
         this.zoomApp.getThreadDataUI().addListener(new ThreadDataUI.SimpleThreadDataUIListener() {
            @Override
            public void OnGetThreadData(IMProtos.ThreadDataResult result) {
               super.OnGetThreadData(result);
               ResultCallback<ThreadMessageRef> resultCallback = ref.get();
               // A reply counts only when its request id, starting thread and channel all match
               // this request. Any other reply, or a cleared callback, leaves the listener
               // registered for later replies.
               if (result != null
                  && resultCallback != null
                  && request != null
                  && StringUtils.isSameString(result.getXmsReqId(), request.getXmsReqId())
                  && StringUtils.isSameString(result.getStartThread(), threadId)
                  && StringUtils.isSameString(result.getChannelId(), channelId)) {
                  ChatInfoRepositoryImpl.this.zoomApp.getThreadDataUI().removeListener(this);
                  // The message is read from the provider again after the reply. If it is still
                  // missing, the caller gets a null reference with ERROR.
                  ZoomMessage message = threadDataProvider.getMessagePtr(channelId, threadId);
                  CallbackResult callbackResult;
                  ThreadMessageRef messageRef;
                  if (message == null) {
                     callbackResult = CallbackResult.ERROR;
                     messageRef = null;
                  } else {
                     messageRef = new ThreadMessageRef(
                        message.getThreadID(),
                        message.getMessageID(),
                        message.getThreadTime(),
                        message.getServerSideTime()
                     );
                     callbackResult = CallbackResult.SUCCESS;
                  }

                  resultCallback.onResult(messageRef, callbackResult);
               }
            }
         });
      }
   }

   @Override
   public void fetchPreviewGroupInfo(String groupId, ResultCallback<GroupPreviewInfo> callback) {
      if (!StringUtils.isEmptyOrNull(groupId) && callback != null) {
         // The callback is held weakly, so the pending listener doesn't keep the caller reachable.
         WeakReference<ResultCallback<GroupPreviewInfo>> ref = new WeakReference<>(callback);
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         String reqId = zoomMessenger != null ? zoomMessenger.fetchPreviewGroupInfo(groupId) : null;
         // The listener is tied to the request id returned here. Replies for other requests pass
         // through it untouched.
         if (!StringUtils.isEmptyOrNull(reqId)) {
            this.zoomApp.getMessengerUIListenerMgr().addListener(new SimpleZoomMessengerUIListener() {
               @Override
               public void notify_PreviewGroupInfoAndRoomFlagReceivedImpl(IMProtos.PrevewGroupInfo info, int errorCode) {
                  if (info != null && StringUtils.isSameString(reqId, info.getReqID())) {
                     // The listener is removed on the first matching reply, even when the weak
                     // callback has already been cleared.
                     ChatInfoRepositoryImpl.this.zoomApp.getMessengerUIListenerMgr().removeListener(this);
                     ResultCallback<GroupPreviewInfo> resultCallback = ref.get();
                     if (resultCallback != null) {
                        ChatInfoRepositoryImpl.this.zoomApp.getZoomMessenger();

                        // The second argument carries the group's flags as bits.
                        boolean isMember = (errorCode & 16) == 0;
                        // For errorCode 10 (bits 8 and 2): isMember is true because bit 16 is
                        // clear, hasInvitation is false because bit 2 suppresses it,
                        // bRequestJoinGroup is true, and bRequestJoinPublicGroup is false because
                        // bit 4 is clear.
                        boolean hasInvitation = (errorCode & 8) != 0 && (errorCode & 2) == 0;
                        boolean bRequestJoinGroup = (errorCode & 2) != 0;
                        boolean bRequestJoinPublicGroup = (errorCode & 4) != 0;
                        boolean bJoinablePublicGroup = (errorCode & 524288) != 0;
                        GroupPreviewInfo previewInfo;
                        CallbackResult callbackResult;
                        // A non-zero result still reports the flag values, but with no group name
                        // and with ERROR.
                        if (info.getResult() != 0) {
                           previewInfo = new GroupPreviewInfo(
                              null, isMember, hasInvitation, bRequestJoinGroup, bRequestJoinPublicGroup, bJoinablePublicGroup
                           );
                           callbackResult = CallbackResult.ERROR;
                        } else {
                           previewInfo = new GroupPreviewInfo(
                              info.getGroupName(),
                              isMember,
                              hasInvitation,
                              bRequestJoinGroup,
                              bRequestJoinPublicGroup,
                              bJoinablePublicGroup
                           );
                           callbackResult = CallbackResult.SUCCESS;
                        }

                        resultCallback.onResult(previewInfo, callbackResult);
                     }
                  }
               }
            });
         }
      }
   }

   /**
    * Builds the reference from the message's thread id, message id, thread time and server-side
    * time. A cleared soft callback drops the result silently.
    */
   private static void notifyMessageResult(SoftReference<ResultCallback<ThreadMessageRef>> ref, ZoomMessage message) {
      ResultCallback<ThreadMessageRef> callback = ref.get();
      if (callback != null) {
         callback.onResult(new ThreadMessageRef(
            message.getThreadID(),
            message.getMessageID(),
            message.getThreadTime(),
            message.getServerSideTime()
         ), CallbackResult.SUCCESS);
      }
   }

   /**
    * Runs on the main thread from joinPublicRoom. If the search data is missing, ERROR is reported
    * at once.
    */
   private void searchPublicRoom(WeakReference<MessengerInstance> ref, ResultCallback<String> callback, String roomId) {
      MessengerInstance instance = ref.get();
      ZoomMessenger zoomMessenger = instance != null ? instance.getZoomMessenger() : null;
      ZoomPublicRoomSearchData data = zoomMessenger != null ? zoomMessenger.getPublicRoomSearchData() : null;
      if (data == null) {
         callback.onResult(roomId, CallbackResult.ERROR);
      } else {
         ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener listener = new ZoomPublicRoomSearchUI.SimpleZoomPublicRoomSearchUIListener() {
            @Override
            public void onSearchResponse(int nDataOffset, int count, int reqId) {
               MessengerInstance instance = ref.get();
               ZoomMessenger zoomMessenger = instance != null ? instance.getZoomMessenger() : null;
               ZoomPublicRoomSearchData data = zoomMessenger != null ? zoomMessenger.getPublicRoomSearchData() : null;
               // Each search response retries the join. If the join still can't start, another
               // page is requested and the listener keeps waiting. When no next page can be
               // fetched, the listener is removed and ERROR reported. The instance is non-null
               // here because data was read through it.
               if (data != null && !data.joinRoom(roomId)) {
                  if (data.getNextPage()) {
                     return;
                  }

                  instance.getPublicRoomSearchUI().removeListener(this);
                  callback.onResult(roomId, CallbackResult.ERROR);
               }

            }

            @Override
            public void onForbidJoinRoom(String reqId, int reason) {
               super.onForbidJoinRoom(reqId, reason);
               // Join outcomes are matched by room id, which arrives as the request id. Replies
               // for other rooms are ignored.
               if (StringUtils.isSameString(reqId, roomId)) {
                  MessengerInstance instance = ref.get();
                  if (instance != null) {
                     instance.getPublicRoomSearchUI().removeListener(this);
                  }

                  callback.onResult(roomId, CallbackResult.ERROR);
               }

            }

            @Override
            public void onJoinRoom(String reqId, int sessionId) {
               super.onJoinRoom(reqId, sessionId);
               if (StringUtils.isSameString(reqId, roomId)) {
                  MessengerInstance instance = ref.get();
                  if (instance != null) {
                     instance.getPublicRoomSearchUI().removeListener(this);
                  }

                  callback.onResult(roomId, CallbackResult.SUCCESS);
               }

            }
         };
         // The listener is added before the join or search starts, so a reply that comes back
         // quickly still finds it.
         this.zoomApp.getPublicRoomSearchUI().addListener(listener);
         // Tries a direct join first, and searches with the room id as the key only if the join
         // can't start. If neither starts, the listener is removed and ERROR reported. Otherwise
         // the outcome arrives through the listener.
         if (!data.joinRoom(roomId) && !data.search("", 255, "", roomId)) {
            this.zoomApp.getPublicRoomSearchUI().removeListener(listener);
            callback.onResult(roomId, CallbackResult.ERROR);
         }
      }
   }

   /**
    * Waits for a thread-data reply for this channel and starting thread, without comparing request
    * ids. It then judges existence by whether the provider holds a message under the thread id:
    * TRUE with SUCCESS if so, FALSE with ERROR if not.
    */
   private void waitForThreadData(ResultCallback<Boolean> callback, String sessionId, String threadId, ThreadDataProvider provider) {
      ThreadDataUI.SimpleThreadDataUIListener listener = new ThreadDataUI.SimpleThreadDataUIListener() {
         @Override
         public void OnGetThreadData(IMProtos.ThreadDataResult result) {
            super.OnGetThreadData(result);
            if (result != null && StringUtils.isSameString(result.getChannelId(), sessionId) && StringUtils.isSameString(result.getStartThread(), threadId)) {
               ChatInfoRepositoryImpl.this.zoomApp.getThreadDataUI().removeListener(this);
               ZoomMessage localMessage = provider == null ? null : provider.getMessagePtr(sessionId, threadId);
               Boolean existsResult;
               CallbackResult callbackResult;
               if (localMessage == null) {
                  existsResult = Boolean.FALSE;
                  callbackResult = CallbackResult.ERROR;
               } else {
                  existsResult = Boolean.TRUE;
                  callbackResult = CallbackResult.SUCCESS;
               }

               callback.onResult(existsResult, callbackResult);
            }
         }
      };
      this.zoomApp.getThreadDataUI().addListener(listener);
   }

   @Override
   public boolean updateEventMessage(
      int messageType,
      String sessionId,
      String messageId,
      String content,
      long timestamp,
      long timeOfMsg,
      long recvTime,
      String unreadAnchor
   ) {
      if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId)) {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         ThreadDataProvider threadDataProvider = zoomMessenger != null ? zoomMessenger.getThreadDataProvider() : null;
         ZoomChatSession sessionById = zoomMessenger != null ? zoomMessenger.getSessionById(sessionId) : null;
         if (threadDataProvider != null && sessionById != null) {
            ZoomMessage localMessage = threadDataProvider.getMessagePtr(sessionId, messageId);
            // The same id with the same type means nothing changes, and false is returned. A
            // stored message of a different type is deleted before the new one is inserted. With
            // no stored message, the insert happens directly. The method returns true after any
            // insert.
            if (localMessage != null && localMessage.getMessageType() == messageType) {
               return false;
            } else {
               if (localMessage != null) {
                  sessionById.deleteMessage(messageId);
               }

               zoomMessenger.insertSystemMessage(
                  sessionId,
                  content,
                  unreadAnchor,
                  timestamp,
                  true,
                  messageType,
                  messageId,
                  timeOfMsg,
                  recvTime,
                  true
               );
               return true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public ZoomBuddy getSessionBuddy(String sessionId) {
      ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
      ZoomChatSession sessionById = zoomMessenger != null && !StringUtils.isEmptyOrNull(sessionId)
         ? zoomMessenger.getSessionById(sessionId)
         : null;
      // Returns the buddy only for a one-to-one session. Groups, sessions not found and empty ids
      // give null.
      return sessionById != null && !sessionById.isGroup() ? sessionById.getSessionBuddy() : null;
   }

   @Override
   public Boolean isUnknownSession(String sessionId) {
      if (StringUtils.isEmptyOrNull(sessionId)) {
         return Boolean.FALSE;
      } else {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         if (zoomMessenger == null) {
            return Boolean.FALSE;
         } else {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
            // A session counts as unknown only when there is no local session and the id is
            // neither a friend nor same-org. An empty id or a missing messenger counts as known
            // and answers FALSE.
            return sessionById == null && !zoomMessenger.isMyFriend(sessionId) && !zoomMessenger.isRealSameOrg(sessionId);
         }
      }
   }

   @Override
   public Boolean isMemberTerminated(String sessionId) {
      if (StringUtils.isEmptyOrNull(sessionId)) {
         // Unlike the other checks, an empty id or a missing messenger answers TRUE here.
         return Boolean.TRUE;
      } else {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         return zoomMessenger == null ? Boolean.TRUE : zoomMessenger.isTerminatedMember(sessionId);
      }
   }

   @Override
   public Boolean isGroupSession(String sessionId) {
      if (StringUtils.isEmptyOrNull(sessionId)) {
         return Boolean.FALSE;
      } else {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         ZoomChatSession sessionById = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
         return sessionById == null ? Boolean.FALSE : sessionById.isGroup();
      }
   }

   @Override
   public Boolean isAnnouncement(String sessionId) {
      // Passed straight through, with no empty-id or messenger check.
      return this.zoomApp.isAnnouncement(sessionId);
   }

   @Override
   public void clearSessionMessages(String sessionId) {
      // Only null is filtered out. An empty id still goes to the session lookup.
      if (sessionId != null) {
         ZoomMessenger zoomMessenger = this.zoomApp.getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.findSessionById(sessionId);
            if (sessionById != null) {
               sessionById.clearAllMessages();
            }

         }
      }
   }

   // The preview keeps its callback weakly, so each request's own is held here until it answers.
   private final java.util.Set<ResultCallback<GroupPreviewInfo>> sessionInfoRequests =
      java.util.concurrent.ConcurrentHashMap.newKeySet();

   @Override
   public void fetchSessionInfo(String sessionId, ResultCallback<String> callback) {
      if (StringUtils.isEmptyOrNull(sessionId)) {
         if (callback != null) {
            callback.onResult(sessionId, CallbackResult.ERROR);
         }
         return;
      }
      // Adapts the preview callback. The preview data is discarded, and the caller receives the
      // session id with the preview's status. The adapter removes itself from the set when it
      // answers.
      ResultCallback<GroupPreviewInfo> request = new ResultCallback<GroupPreviewInfo>() {
         @Override
         public void onResult(GroupPreviewInfo info, CallbackResult result) {
            sessionInfoRequests.remove(this);
            if (callback != null) {
               callback.onResult(sessionId, result);
            }
         }
      };
      // Added before the fetch, so it is strongly held from the moment fetchPreviewGroupInfo takes
      // its weak reference.
      sessionInfoRequests.add(request);
      fetchPreviewGroupInfo(sessionId, request);
   }

   @Override
   public void clearSession(String sessionId) {
      // Delegates to clearSessionMessages, so only the session's messages are cleared.
      clearSessionMessages(sessionId);
   }

   // Delivers the pending result once the owner resumes, drops it once the owner stops or is destroyed.
   private static class ChatInfoObserver<T> implements LifecycleEventObserver {
      private final Handler handler;
      /**
       * Kept in a field so the same Runnable instance can be posted and later removed with
       * removeCallbacks.
       */
      private final Runnable notifyRunnable = () -> {
         this.dispatch();
      };
      /**
       * Takes precedence over the callback in dispatch. Every observer created in this class
       * passes null here.
       */
      private Runnable action;
      private ResultCallback<T> callback;
      private T value;
      private CallbackResult result;

      private ChatInfoObserver(Handler handler, ResultCallback<T> callback, T value, CallbackResult result, Runnable action) {
         this.handler = handler;
         this.callback = callback;
         this.value = value;
         this.result = result;
         this.action = action;
      }

      /**
       * Runs on the handler's looper as a separate message after ON_RESUME, so the callback sees
       * the owner already resumed.
       */
      private void dispatch() {
         if (this.action != null) {
            this.action.run();
         } else if (this.callback != null) {
            this.callback.onResult(this.value, this.result);
         }

      }

      @Override
      public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
         switch (event) {
            case ON_RESUME:
               // The result is posted rather than called inline, so the callback runs after the
               // current lifecycle dispatch finishes.
               Message message = Message.obtain(this.handler, this.notifyRunnable);
               message.obj = this;
               this.handler.sendMessage(message);
               break;
            // A stop or destroy that arrives before a resume drops the result: the callback is
            // cleared and any posted dispatch is removed.
            case ON_STOP:
            case ON_DESTROY:
               this.callback = null;
               this.handler.removeCallbacks(this.notifyRunnable);
               break;
            // Other events keep the observer registered, waiting for a resume, stop or destroy.
            default:
               return;
         }

         // After a resume, stop or destroy, the observer removes itself, so each result is
         // delivered at most once.
         owner.getLifecycle().removeObserver(this);
      }
   }
}
