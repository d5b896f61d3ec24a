/*
 * Carries the resumption state for ArticleDao.syncCategories: invokeSuspend keeps the resumed
 * value in result, sets the sign bit of label and calls syncCategories again with null strings, a
 * null list, false and itself; arrayList, list and repository are not touched here.
 */
package knowledgebase.data;

import java.util.ArrayList;
import java.util.List;

public final class CategoriesContinuation extends coroutines.ContinuationImpl {
    public ArrayList arrayList;
    public List list;
    public int label;
    public Object result;
    public ArticleDao repository;
    public final ArticleDao this$0;

    public CategoriesContinuation(ArticleDao articleDao, continuations.Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = articleDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ArticleDao.syncCategories(this.this$0, null, null, false, null, this);
    }
}
