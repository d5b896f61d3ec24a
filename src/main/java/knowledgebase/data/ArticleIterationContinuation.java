/*
 * Carries the resumption state for ArticleDao.saveArticles: invokeSuspend keeps the resumed value
 * in result, sets the sign bit of label and calls saveArticles again with a null list, false and
 * itself; article, flag, iterator and repository are not touched here.
 */
package knowledgebase.data;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;

import java.util.Iterator;

public final class ArticleIterationContinuation extends coroutines.ContinuationImpl {
    public ArticleEntity article;
    public boolean flag;
    public Iterator iterator;
    public int label;
    public Object result;
    public ArticleDao repository;
    public final ArticleDao this$0;

    public ArticleIterationContinuation(ArticleDao articleDao, continuations.Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = articleDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ArticleDao.saveArticles(this.this$0, null, false, this);
    }
}
