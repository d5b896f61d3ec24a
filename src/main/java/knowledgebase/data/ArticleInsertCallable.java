/*
 * Writes one ArticleEntity to ArticleDao's database inside a transaction: mode 0 passes it to
 * articleInsertAdapter.insert and any other mode passes it to articleUpdateAdapter.handle. Both
 * paths mark the transaction successful only after the adapter call returns, end it in a finally
 * block, and return Unit.
 */
package knowledgebase.data;

import androidx.room.RoomDatabase;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ArticleInsertCallable implements Callable {
    public final int mode;
    public final ArticleDao repository;
    public final ArticleEntity article;

    public ArticleInsertCallable(ArticleDao articleDao, ArticleEntity articleEntity, int mode) {
        this.mode = mode;
        this.repository = articleDao;
        this.article = articleEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                ArticleDao articleDao2 = this.repository;
                RoomDatabase roomDatabase3 = articleDao2.database;
                roomDatabase3.beginTransaction();
                try {
                    // If insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls back, so the exception reaches the caller with nothing written.
                    articleDao2.articleInsertAdapter.insert(this.article);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
            // Any mode other than 0 takes the update path.
            default:
                ArticleDao articleDao = this.repository;
                RoomDatabase roomDatabase2 = articleDao.database;
                roomDatabase2.beginTransaction();
                try {
                    articleDao.articleUpdateAdapter.handle(this.article);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
