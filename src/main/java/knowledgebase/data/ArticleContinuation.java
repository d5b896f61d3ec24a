/*
 * Carries the resumption state for ArticleDao.updateReaction: invokeSuspend keeps the resumed
 * value in result, sets the sign bit of label and calls updateReaction again with null arguments
 * and itself; key, repository and value are not touched here.
 */
package knowledgebase.data;

public final class ArticleContinuation extends coroutines.ContinuationImpl {
    public String key;
    public int label;
    public Object result;
    public ArticleDao repository;
    public final ArticleDao this$0;
    public feedback.ArticleReaction value;

    public ArticleContinuation(ArticleDao articleDao, continuations.Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = articleDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ArticleDao.updateReaction(this.this$0, null, null, this);
    }
}
