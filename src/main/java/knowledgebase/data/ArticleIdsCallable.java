/*
 * Runs one list-based write on ArticleDao's database, chosen by mode. Mode 0 inserts the list
 * through articlesInsertAdapter and returns Unit. Mode 1 deletes the articles whose id is in the
 * list and that have no view, search-view or rating value. Any other mode deletes the
 * article_categories rows whose id is in the list. Both delete modes put one placeholder per list
 * element in the IN clause, bind the elements as strings in order, and return the deleted-row
 * count.
 */
package knowledgebase.data;

import androidx.room.RoomDatabase;

import app.schedule.ListUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportSqliteStatementWrapper;

public final class ArticleIdsCallable implements Callable {
    public final int mode;
    public final ArticleDao repository;
    public final List ids;

    public ArticleIdsCallable(ArticleDao articleDao, List list, int mode) {
        this.mode = mode;
        this.repository = articleDao;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                ArticleDao articleDao3 = this.repository;
                RoomDatabase roomDatabase4 = articleDao3.database;
                roomDatabase4.beginTransaction();
                try {
                    // The whole list is inserted within one transaction, so an exception partway
                    // through leaves none of it committed.
                    articleDao3.articlesInsertAdapter.insert(this.ids);
                    roomDatabase4.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 1:
                StringBuilder newStringBuilder = com.soldebex.pdftronflutter.helpers.a_2.j("DELETE FROM articles WHERE id in (");
                // Adds as many placeholders as the list has elements; with ids ["a", "b", "c"]
                // there are three, bound below as parameters 1, 2 and 3.
                ListUtil.appendPlaceholders(this.ids.size(), newStringBuilder);
                // Rows with a non-null last_viewed_time, recently_viewed_time_from_search or
                // rated_type are kept even when their id is in the list.
                newStringBuilder.append(") AND last_viewed_time IS NULL AND recently_viewed_time_from_search IS NULL AND rated_type IS NULL");
                String sb = newStringBuilder.toString();
                ArticleDao articleDao = this.repository;
                RoomDatabase roomDatabase2 = articleDao.database;
                SupportSqliteStatementWrapper compileStatement = roomDatabase2.compileStatement(sb);
                List list = this.ids;
                // SQLite parameter indexes start at 1, and the loop binds in list order to match
                // the placeholders.
                int i = 1;
                // Each element is cast to String for binding; a non-String element fails here,
                // before any transaction begins.
                for (java.lang.String str : (List<java.lang.String>) list) {
                    compileStatement.bindString(i, str);
                    i++;
                }
                // Only execution runs inside the transaction; compiling and binding above happen
                // before it begins.
                roomDatabase2.beginTransaction();
                try {
                    // The boxed count of deleted rows becomes the callable's result, returned only
                    // after the success mark is set.
                    Integer valueOf = Integer.valueOf(compileStatement.executeUpdateDelete());
                    roomDatabase2.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                StringBuilder newStringBuilder2 = com.soldebex.pdftronflutter.helpers.a_2.j("DELETE FROM article_categories WHERE id in (");
                // Same placeholder rule as mode 1 but with no extra conditions, so every listed
                // category row is removed.
                ListUtil.appendPlaceholders(this.ids.size(), newStringBuilder2);
                newStringBuilder2.append(")");
                String sb2 = newStringBuilder2.toString();
                ArticleDao articleDao2 = this.repository;
                RoomDatabase roomDatabase3 = articleDao2.database;
                SupportSqliteStatementWrapper compileStatement2 = roomDatabase3.compileStatement(sb2);
                List list2 = this.ids;
                int i2 = 1;
                for (java.lang.String str2 : (List<java.lang.String>) list2) {
                    compileStatement2.bindString(i2, str2);
                    i2++;
                }
                roomDatabase3.beginTransaction();
                try {
                    Integer valueOf2 = Integer.valueOf(compileStatement2.executeUpdateDelete());
                    roomDatabase3.setTransactionSuccessful();
                    return valueOf2;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
