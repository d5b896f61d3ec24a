package app.lanlanix.flow;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import feedback.ArticleReaction;

/**
 * Suspension state for ResourceRepository.reactToArticle, keeping the ArticleReaction, name and
 * response across suspension.
 */
public final class AccountContinuation extends ContinuationImpl {
    public ArticleReaction account;
    public String name;
    public Object result;
    public SalesIQResponse response;
    public int label;
    public final ResourceRepository repository;
    public Object value;

    public AccountContinuation(ResourceRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume; reactToArticle then restores the saved fields and ignores the
        // null arguments passed here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.reactToArticle(null, null, null, this);
    }
}
