/*
 * Forwards one knowledge-base resource event to two optional listeners as a single-argument
 * suspend body. invoke takes only a completion, builds a fresh instance via create and runs
 * invokeSuspend at once. The event's ordinal picks the pair of calls: the knowledge-base listener
 * receives h.Articles with the whole Resource, and the FAQ listener receives only the resource id.
 * Either listener, the resource and the error may be null, and each is checked before use.
 */
package app.chat.sync2;

import com.zoho.livechat.android.listeners.SalesIQFAQListener;
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener;
import com.zoho.salesiqembed.h;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import resources.ResourceError;

public final class ResourceEventDispatcher extends SuspendLambda implements Function1<Object, Object> {
  public final ResourceEvent event;
  public final SalesIQKnowledgeBaseListener knowledgeBaseListener;
  public final Resource resource;
  public final SalesIQFAQListener faqListener;
  public final ResourceError error;

  public ResourceEventDispatcher(ResourceEvent resourceEvent, SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener, Resource resource, SalesIQFAQListener salesIQFAQListener, ResourceError resourceError, Continuation continuation) {
    // Arity 1 matches Function1: the completion is the only argument, unlike the two-argument
    // coroutines that also take a scope.
    super(1, continuation);
    this.event = resourceEvent;
    this.knowledgeBaseListener = lanlaNixKnowledgeBaseListener;
    this.resource = resource;
    this.faqListener = salesIQFAQListener;
    this.error = resourceError;
  }

  @Override
  public final Continuation create(Continuation<?> continuation) {
    ResourceEvent resourceEvent = this.event;
    SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener = this.knowledgeBaseListener;
    Resource resource = this.resource;
    SalesIQFAQListener salesIQFAQListener = this.faqListener;
    ResourceError resourceError = this.error;
    return new ResourceEventDispatcher(resourceEvent, lanlaNixKnowledgeBaseListener, resource, salesIQFAQListener, resourceError, continuation);
  }

  @Override
  public final Object invoke(Object obj) {
    return ((ResourceEventDispatcher) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
  }

  // Notifies both listeners of the event; errors only reach the knowledge-base listener
  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // Switching on ordinal ties the cases to declaration order in ResourceEvent: 0 is Opened, 1
    // Closed, 2 Liked, 3 Disliked and 4 ErrorOccurred. A null event throws here.
    switch (this.event.ordinal()) {
      case 0:
        SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener = this.knowledgeBaseListener;
        if (lanlaNixKnowledgeBaseListener != null) {
          // In each case the knowledge-base call comes before the FAQ call, so an exception from
          // the first listener stops the second from hearing the event.
          lanlaNixKnowledgeBaseListener.handleResourceOpened(h.Articles, this.resource);
        }
        SalesIQFAQListener salesIQFAQListener = this.faqListener;
        if (salesIQFAQListener != null) {
          Resource resource = this.resource;
          // A null resource gives the FAQ listener a null id rather than skipping the call, while
          // the knowledge-base listener above receives the null resource itself.
          salesIQFAQListener.handleArticleOpened(resource != null ? resource.getId() : null);
        }
        break;
      case 1:
        SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener2 = this.knowledgeBaseListener;
        if (lanlaNixKnowledgeBaseListener2 != null) {
          lanlaNixKnowledgeBaseListener2.handleResourceClosed(h.Articles, this.resource);
        }
        SalesIQFAQListener salesIQFAQListener2 = this.faqListener;
        if (salesIQFAQListener2 != null) {
          Resource resource2 = this.resource;
          salesIQFAQListener2.handleArticleClosed(resource2 != null ? resource2.getId() : null);
        }
        break;
      case 2:
        SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener3 = this.knowledgeBaseListener;
        if (lanlaNixKnowledgeBaseListener3 != null) {
          lanlaNixKnowledgeBaseListener3.handleResourceLiked(h.Articles, this.resource);
        }
        SalesIQFAQListener salesIQFAQListener3 = this.faqListener;
        if (salesIQFAQListener3 != null) {
          Resource resource3 = this.resource;
          salesIQFAQListener3.handleArticleLiked(resource3 != null ? resource3.getId() : null);
        }
        break;
      case 3:
        SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener4 = this.knowledgeBaseListener;
        if (lanlaNixKnowledgeBaseListener4 != null) {
          lanlaNixKnowledgeBaseListener4.handleResourceDisliked(h.Articles, this.resource);
        }
        SalesIQFAQListener salesIQFAQListener4 = this.faqListener;
        if (salesIQFAQListener4 != null) {
          Resource resource4 = this.resource;
          salesIQFAQListener4.handleArticleDisliked(resource4 != null ? resource4.getId() : null);
        }
        break;
      case 4:
        ResourceError resourceError = this.error;
        SalesIQKnowledgeBaseListener lanlaNixKnowledgeBaseListener5 = this.knowledgeBaseListener;
        // ErrorOccurred notifies nobody when the error is null, and the resource passed alongside
        // it may still be null.
        if (resourceError != null && lanlaNixKnowledgeBaseListener5 != null) {
          lanlaNixKnowledgeBaseListener5.onError(h.Articles, this.resource, resourceError);
        }
        break;
      // All five constants have their own case, so this branch is reached only by a constant added
      // later without one, and such an event notifies nobody.
      default:
        break;
    }
    return Unit.INSTANCE;
  }
}
