/*
 * Data access for kept articles and their categories on Room. Fixed SQL statements are built once
 * in the constructor and shared, and small callables run them through execute on a background
 * context. The multi-step writes (rating, saving, syncing) are suspend state machines whose frames
 * record a label, so a resumed call continues where it stopped. The sync calls first read the kept
 * ids, delete those the incoming list no longer holds, and then write the list, all inside the
 * block handed to performTransaction. Reads go through strings, which returns a query's first
 * column as strings.
 */
package knowledgebase.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.TransactionElement;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;

import app.timing.ContactUtilsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import sqlite.SupportSqliteStatementWrapper;

/**
 * The knowledge base's kept articles (table articles) and their categories (table article_categories),
 * as Room's generated DAO would give them: each write runs in its own transaction through one of the
 * callables of this package, off the caller's thread (on the transaction's thread inside one). The
 * visitor's own marks on an article (when it was viewed, viewed from search, how it was rated) are not
 * written by an update (an entity's last_viewed_time only by its insert), so a sync that updates an
 * article keeps them.
 */
public final class ArticleDao {
    /** The columns an update writes: the server's (an insert also writes last_viewed_time). */
    static final String COLUMNS = "id,category_id,category_name,title,titles,type,enabled,channels,creator,modifier,"
            + "department_id,language,created_time,modified_time,public_url,published_title,stats,content,pinned";

    /**
     * The Room database that every statement and query here binds to; strings() queries it
     * directly for reads.
     */
    public final RoomDatabase database;
    /** Inserts an article unless one with its id is kept. */
    public final EntityInsertionAdapter<ArticleEntity> articleInsertAdapter;
    /** Inserts articles, replacing any kept under the same id. */
    public final EntityInsertionAdapter<ArticleEntity> articlesInsertAdapter;
    /** Updates the kept article of the entity's id with the entity's columns. */
    public final EntityDeletionOrUpdateAdapter<ArticleEntity> articleUpdateAdapter;
    /** Deletes the articles the visitor never viewed nor rated. */
    public final SharedSQLiteStatement clearStatement;
    /** Deletes all articles. */
    public final SharedSQLiteStatement clearAllStatement;
    /** Sets an article's rating (parameters: id, rated type). */
    public final SharedSQLiteStatement updateStatement;
    /** Sets an article's content (parameters: id, content). */
    public final SharedSQLiteStatement replaceStatement;
    /** Sets when an article was last viewed (parameters: time, id). */
    public final SharedSQLiteStatement timeStatement;
    /** Sets when an article was last opened from a search (parameters: time, id). */
    public final SharedSQLiteStatement searchTimeStatement;
    /** Keeps a category (parameters: id, name, department id, language). */
    final SharedSQLiteStatement categoryInsertStatement;

    public ArticleDao(RoomDatabase database) {
        this.database = database;
        // The two writers differ only in the conflict verb. On an id that is already kept, IGNORE
        // leaves the kept row as it is, while REPLACE swaps in a new row, so the visitor's marks
        // on it are lost.
        this.articleInsertAdapter = new ArticleWriter(database, "INSERT OR IGNORE");
        this.articlesInsertAdapter = new ArticleWriter(database, "INSERT OR REPLACE");
        this.articleUpdateAdapter = new EntityDeletionOrUpdateAdapter<ArticleEntity>() {
            // Turns the column list into id = ?,category_id = ?, … pinned = ?, so the 19 SET
            // parameters line up with bind and the WHERE id takes parameter 20.
            private final SharedSQLiteStatement update = statement(database, "UPDATE articles SET "
                    + COLUMNS.replace(",", " = ?,") + " = ? WHERE id = ?");

            @Override
            public int handle(ArticleEntity entity) {
                SupportSqliteStatementWrapper statement = update.acquire();
                try {
                    bind(statement, entity);
                    // Parameter 20 is the WHERE id; the SET also rewrites id with the same value
                    // at parameter 1.
                    statement.bindString(20, entity.getId());
                    // Returns the number of rows changed, which is 0 when no article has this id.
                    return statement.executeUpdateDelete();
                } finally {
                    // Released in finally so the shared statement is handed back even when binding
                    // or execution throws.
                    update.release(statement);
                }
            }
        };
        this.clearStatement = statement(database, "DELETE FROM articles WHERE last_viewed_time IS NULL"
                + " AND recently_viewed_time_from_search IS NULL AND rated_type IS NULL");
        this.clearAllStatement = statement(database, "DELETE FROM articles");
        // Numbered parameters let these statements take the id first or second, whatever its place
        // in the SQL text.
        this.updateStatement = statement(database, "UPDATE articles SET rated_type = ?2 WHERE id = ?1");
        this.replaceStatement = statement(database, "UPDATE articles SET content = ?2 WHERE id = ?1");
        this.timeStatement = statement(database, "UPDATE articles SET last_viewed_time = ?1 WHERE id = ?2");
        this.searchTimeStatement = statement(database,
                "UPDATE articles SET recently_viewed_time_from_search = ?1 WHERE id = ?2");
        this.categoryInsertStatement = statement(database,
                "INSERT OR REPLACE INTO article_categories (id, name, department_id, language) VALUES (?,?,?,?)");
    }

    /**
     * Each SharedSQLiteStatement compiles its fixed SQL once and is reused through acquire and
     * release.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    private static void bindString(SupportSqliteStatementWrapper statement, int index, String value) {
        // A null is bound as SQL NULL instead of going to bindString.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds the entity's columns, in the order of COLUMNS, to parameters 1 to 19. */
    static void bind(SupportSqliteStatementWrapper statement, ArticleEntity entity) {
        // The text columns go to 1 to 6 and 8 to 18 through bindString, so any null becomes NULL;
        // the booleans go to 7 and 19 as 1 or 0.
        String[] texts = {entity.getId(), entity.getCategoryId(), entity.getCategoryName(), entity.getTitle(),
                entity.getTitles(), entity.getType()};
        for (int i = 0; i < texts.length; i++) {
            bindString(statement, i + 1, texts[i]);
        }
        if (entity.getEnabled() == null) {
            statement.bindNull(7);
        } else {
            // A null Boolean is kept as NULL, distinct from false.
            statement.bindLong(7, entity.getEnabled() ? 1 : 0);
        }
        String[] rest = {entity.getChannels(), entity.getCreator(), entity.getModifier(), entity.getDepartmentId(),
                entity.getLanguage(), entity.getCreatedTime(), entity.getModifiedTime(), entity.getPublicUrl(),
                entity.getPublishedTitle(), entity.getStats(), entity.getContent()};
        for (int i = 0; i < rest.length; i++) {
            // The offset is 8 because slot 7 holds enabled: channels lands at 8 and content at 18.
            bindString(statement, i + 8, rest[i]);
        }
        if (entity.getPinned() == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, entity.getPinned() ? 1 : 0);
        }
    }

    private static final class ArticleWriter extends EntityInsertionAdapter<ArticleEntity> {
        private final SharedSQLiteStatement insert;

        /**
         * Twenty placeholders: the 19 COLUMNS plus last_viewed_time, which only inserts write.
         */
        ArticleWriter(RoomDatabase database, String verb) {
            this.insert = statement(database, verb + " INTO articles (" + COLUMNS
                    + ",last_viewed_time) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        }

        @Override
        public void insert(ArticleEntity entity) {
            SupportSqliteStatementWrapper statement = insert.acquire();
            try {
                bind(statement, entity);
                if (entity.getLastViewedTime() == null) {
                    statement.bindNull(20);
                } else {
                    // Parameter 20 follows bind's 19; a null time stays NULL.
                    statement.bindLong(20, entity.getLastViewedTime());
                }
                statement.executeUpdateDelete();
            } finally {
                insert.release(statement);
            }
        }
    }

    /** Kotlin's continuation under the shrunk name the suspended calls of this package take. */
    @SuppressWarnings("unchecked")
    static continuations.Continuation2 continuation(Continuation<?> given) {
        // The unchecked cast changes only the type parameter; the object is the same.
        Continuation<Object> continuation = (Continuation<Object>) given;
        if (continuation instanceof continuations.Continuation2) {
            // An argument that is already of the expected type is returned as is, so a frame
            // passed back in keeps its identity and its label for the instanceof checks below.
            return (continuations.Continuation2) continuation;
        }
        // Otherwise a forwarding wrapper sends the context and results straight to the given
        // continuation.
        return new continuations.Continuation2() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }

    /**
     * Runs the callable off the caller's thread, as Room does: inside a transaction begun from a
     * coroutine on that transaction's thread, else on the IO dispatcher; suspends until it ends.
     */
    Object execute(Callable<?> callable, Continuation<Object> continuation) {
        // When the caller is inside a transaction, its element supplies the context, so the
        // callable's SQL joins that transaction instead of running on a separate IO thread.
        TransactionElement transaction = continuation.getContext().get(TransactionElement.Key);
        CoroutineContext context = transaction != null ? transaction.p : Dispatchers.getIO();
        // withContext suspends the caller until the callable returns; its result, or its
        // exception, becomes the call's result.
        return BuildersKt.withContext(context, (scope, inner) -> {
            try {
                return callable.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // The block can't throw checked exceptions, so they are wrapped in
                // IllegalStateException; runtime ones pass through unchanged.
                throw new IllegalStateException(e);
            }
        }, continuation);
    }

    /** The values of the first column of the query's rows. */
    private Callable<List<String>> strings(String sql, String... args) {
        // The query runs only when execute calls the callable, on the context execute picks.
        return () -> {
            // A null value is matched with IS NULL (each "IS ?" is written out so), the others bound.
            List<String> bound = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            int from = 0;
            // Each argument takes the next '?' in order. For "department_id IS ? AND category_id
            // IS ?" with d1 and null, the query becomes department_id IS ? AND category_id IS
            // NULL, and only d1 is bound.
            for (String arg : args) {
                int at = sql.indexOf('?', from);
                // at - 3 is where IS would start before the '?'; when the '?' sits near the start,
                // startsWith with a negative offset simply returns false.
                boolean isNull = arg == null && sql.startsWith("IS ?", at - 3);
                query.append(sql, from, at).append(isNull ? "NULL" : "?");
                if (!isNull) {
                    bound.add(arg);
                }
                from = at + 1;
            }
            // Appends the text after the last placeholder.
            query.append(sql.substring(from));
            List<String> values = new ArrayList<>();
            // try-with-resources closes the cursor even when reading a row throws.
            try (Cursor cursor = database.query(query.toString(), bound.toArray(new String[0]))) {
                while (cursor.moveToNext()) {
                    // Only the first column is read, as a string; a NULL in it gives a null entry.
                    values.add(cursor.getString(0));
                }
            }
            return values;
        };
    }

    // The DAO's calls: each is a suspending call (the continuation last), which Kotlin calls as a suspend
    // function.

    /**
     * The kept articles of a category (null: all) in the language, for the departments (none: any); with
     * {@code offline} only those whose content is kept. The local store holds one portal's articles and has
     * nothing to refresh from, so {@code portalId} and {@code isRefresh} (the server's) select nothing here.
     */
    @SuppressWarnings("rawtypes")
    public kotlinx.coroutines.flow.Flow observeArticles(String locale, String portalId,
            String categoryId, boolean offline, boolean isRefresh, List<String> departments) {
        // portalId and isRefresh are not passed on; the search key and the last argument are null,
        // and no ids are excluded.
        return ArticleQueriesKt.observeKeptArticles(this, locale, categoryId, offline, departments, null,
                java.util.Collections.emptyList(), null);
    }

    /**
     * The kept articles (of any language and category, for the departments) whose title holds the search key,
     * leaving out those of the given ids (the ones a list already shows).
     */
    @SuppressWarnings("rawtypes")
    public kotlinx.coroutines.flow.Flow fetchExceptional(String searchKey, List<String> exceptionalIds,
            List<String> departments) {
        return ArticleQueriesKt.observeKeptArticles(this, null, null, false, departments, searchKey, exceptionalIds, null);
    }

    /** The kept pinned articles (of any language and category) for the departments (none: any). */
    @SuppressWarnings("rawtypes")
    public kotlinx.coroutines.flow.Flow fetchPinned(List<String> departments) {
        // Unlike observeArticles' call, this passes no locale or category and true as the last
        // argument.
        return ArticleQueriesKt.observeKeptArticles(this, null, null, false, departments, null,
                java.util.Collections.emptyList(), true);
    }

    /** Keeps the articles, replacing those kept under the same ids (and the visitor's marks on them). */
    public Object insertArticles(List<ArticleEntity> articles, Continuation<Object> continuation) {
        // Mode 0 of ArticleIdsCallable; the sync state machines use modes 1 and 2 of the same
        // callable with id lists.
        return execute(new ArticleIdsCallable(this, articles, 0), continuation);
    }

    /** Deletes the articles the visitor never viewed nor rated ({@code all}: every article). */
    public Object clear(boolean all, Continuation<Object> continuation) {
        // The flag reaches the callable as 1 for all articles and 0 otherwise.
        return execute(new ArticleDeleteCallable(this, all ? 1 : 0), continuation);
    }

    /** Sets the kept content of an article. */
    public Object updateContent(String id, String content, Continuation<Object> continuation) {
        return execute(new ArticleStringsCallable(this, id, content, 1), continuation);
    }

    /** Marks when an article was viewed ({@code fromSearch}: opened from a search). */
    public Object markViewed(String id, long time, boolean fromSearch, Continuation<Object> continuation) {
        return execute(new ArticleTimestampCallable(this, time, id, fromSearch ? 1 : 0), continuation);
    }

    /** Keeps the visitor's rating of an article; the same rating again writes nothing. */
    public Object updateReaction(String id, feedback.ArticleReaction reaction, Continuation<Object> continuation) {
        // Delegates to the static state machine below, adapting the continuation so that a resumed
        // frame can be recognised.
        return updateReaction(this, id, reaction, continuation(continuation));
    }

    /**
     * Keeps the articles of a department's category in one transaction; with {@code complete} (the list
     * is the whole category) the kept ones that the list no longer holds are deleted, unless the visitor
     * viewed or rated them.
     */
    public Object syncArticles(String departmentId, String categoryId, boolean complete, List<ArticleEntity> articles,
            Continuation<Object> continuation) {
        // The trailing 1 here and 0 in syncCategories, together with the category id here or the
        // language there, are the only differences in how the two blocks are built.
        ArticleUpdateFunction block = new ArticleUpdateFunction(this, departmentId, categoryId, complete, articles, 1);
        // The block runs inside performTransaction and receives the transaction's continuation,
        // adapted by continuation().
        return ContactUtilsKt.performTransaction(database, inner -> block.invoke(continuation(inner)), continuation);
    }

    /**
     * Keeps the categories that a department's articles (of a language) name in one transaction; with
     * {@code complete} the department's kept categories that none of them names are deleted.
     */
    public Object syncCategories(String departmentId, String language, boolean complete, List<ArticleEntity> articles,
            Continuation<Object> continuation) {
        ArticleUpdateFunction block = new ArticleUpdateFunction(this, departmentId, language, complete, articles, 0);
        return ContactUtilsKt.performTransaction(database, inner -> block.invoke(continuation(inner)), continuation);
    }

    // The suspended bodies, in the form the frames of this package resume (label with the sign bit set).

    public static Object updateReaction(ArticleDao dao, String key, feedback.ArticleReaction reaction,
            continuations.Continuation2 completion) {
        ArticleContinuation frame;
        // A frame of this type with the sign bit set in its label is a resumption of this call:
        // the bit is cleared and the switch continues at the stored label. Anything else starts a
        // new frame that wraps the caller's continuation.
        if (completion instanceof ArticleContinuation && (((ArticleContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ArticleContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleContinuation(dao, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        // The cases fall through on purpose: when execute returns at once instead of suspending,
        // control flows straight into the next step with that result.
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The arguments are stored in the frame because a resumed call reaches case 1
                // without them.
                frame.repository = dao;
                frame.key = key;
                frame.value = reaction;
                // The label is set before the call so that a resume lands in case 1.
                frame.label = 1;
                result = dao.execute(dao.strings("SELECT rated_type FROM articles WHERE id = ?", key), frame);
                if (result == suspended) {
                    return suspended;
                }
            case 1: {
                ResultKt.throwOnFailure(result);
                dao = frame.repository;
                List<?> rated = (List<?>) result;
                String name = frame.value.name();
                // No row (an unknown id), a NULL rating or a different stored rating goes on to
                // the write. A stored rating equal to the reaction's name() returns at once, so
                // rating twice writes once.
                if (!rated.isEmpty() && name.equals(rated.get(0))) {
                    return Unit.INSTANCE;
                }
                frame.label = 2;
                // The stored rating is the reaction's name(), the same text compared above.
                result = dao.execute(new ArticleStringsCallable(dao, frame.key, name, 0), frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Reached only if the frame's label holds a step this method never sets.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Keeps each article: inserted if new, else updated when {@code overwrite}. */
    public static Object saveArticles(ArticleDao dao, List<ArticleEntity> articles, boolean overwrite,
            continuations.Continuation2 completion) {
        // The same resume check as in updateReaction, for this method's own frame type.
        ArticleIterationContinuation frame;
        if (completion instanceof ArticleIterationContinuation
                && (((ArticleIterationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ArticleIterationContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleIterationContinuation(dao, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        // step drives the loop within one call, while frame.label records where a resume must
        // re-enter; case 0 moves on without setting a label of its own.
        int step = frame.label;
        while (true) {
            switch (step) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    frame.repository = dao;
                    // The iterator lives in the frame, so after each suspension the loop carries
                    // on with the next article rather than starting over.
                    frame.iterator = articles.iterator();
                    frame.flag = overwrite;
                    step = 3;
                    break;
                case 1: {
                    ResultKt.throwOnFailure(result);
                    dao = frame.repository;
                    // The existence query returned a row, so the article is already kept.
                    boolean kept = !((List<?>) result).isEmpty();
                    if (kept && !frame.flag) {
                        step = 3;
                        break;
                    }
                    frame.label = 2;
                    // Passes 1 when the article is kept and 0 when it is new.
                    result = dao.execute(new ArticleInsertCallable(dao, frame.article, kept ? 1 : 0), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                    step = 2;
                    break;
                }
                case 2:
                    ResultKt.throwOnFailure(result);
                    step = 3;
                    break;
                // Case 3 is the loop head: it reads no earlier result, takes the next article and
                // asks whether its id is kept. An empty list returns without any query.
                case 3: {
                    dao = frame.repository;
                    Iterator<?> iterator = frame.iterator;
                    if (!iterator.hasNext()) {
                        return Unit.INSTANCE;
                    }
                    frame.article = (ArticleEntity) iterator.next();
                    frame.label = 1;
                    // Each article costs one lookup and, unless skipped, one write, each through
                    // its own execute; three new articles run three lookups and three inserts.
                    result = dao.execute(dao.strings("SELECT id FROM articles WHERE id = ?", frame.article.getId()), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                    step = 1;
                    break;
                }
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }

    /**
     * Three resumable steps: read the kept ids of the department and category, delete the stale
     * ones, then save the list with overwrite.
     */
    public static Object syncArticles(ArticleDao dao, String departmentId, String categoryId, boolean complete,
            List<ArticleEntity> articles, continuations.Continuation2 completion) {
        ArticlesContinuation frame;
        if (completion instanceof ArticlesContinuation && (((ArticlesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ArticlesContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ArticlesContinuation(dao, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.repository = dao;
                frame.list = articles;
                // Without complete, the kept ids are taken as none, so nothing is deleted.
                if (complete) {
                    frame.label = 1;
                    // IS ? lets a null department or category match rows whose column is NULL,
                    // through the rewrite in strings.
                    result = dao.execute(dao.strings("SELECT id FROM articles WHERE department_id IS ? AND category_id IS ?",
                            departmentId, categoryId), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                } else {
                    result = new ArrayList<String>();
                }
            case 1: {
                ResultKt.throwOnFailure(result);
                dao = frame.repository;
                // Stale ids are those kept but missing from the list. Kept a, b and c with listed
                // b and d gives a and c; saveArticles then updates b and inserts d.
                frame.arrayList = new ArrayList<>(stale((List<?>) result, ids(frame.list)));
                // Set before the optional delete so that a resume after it re-enters at case 2;
                // with nothing stale, the switch simply falls through.
                frame.label = 2;
                if (!frame.arrayList.isEmpty()) {
                    // Mode 1 of ArticleIdsCallable takes the stale article ids.
                    result = dao.execute(new ArticleIdsCallable(dao, frame.arrayList, 1), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
            }
            case 2:
                ResultKt.throwOnFailure(result);
                dao = frame.repository;
                frame.label = 3;
                // The nested call gets this frame as its completion, so when it finishes after
                // suspending, this method resumes at case 3.
                result = saveArticles(dao, frame.list, true, frame);
                if (result == suspended) {
                    return suspended;
                }
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    public static Object syncCategories(ArticleDao dao, String departmentId, String language, boolean complete,
            List<ArticleEntity> articles, continuations.Continuation2 completion) {
        CategoriesContinuation frame;
        if (completion instanceof CategoriesContinuation && (((CategoriesContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CategoriesContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CategoriesContinuation(dao, completion);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                frame.repository = dao;
                // Each distinct category id gives one row, in first-seen order, with the name from
                // the first article that names it; articles with no category id are left out.
                // Articles in c1, c1, none and c2 give rows c1 and c2.
                List<String[]> categories = new ArrayList<>();
                Set<String> named = new HashSet<>();
                for (ArticleEntity article : articles) {
                    if (article.getCategoryId() != null && named.add(article.getCategoryId())) {
                        // The row order matches the insert statement's parameters: id, name,
                        // department id, language.
                        categories.add(new String[]{article.getCategoryId(), article.getCategoryName(), departmentId, language});
                    }
                }
                frame.list = categories;
                frame.label = 1;
                // The kept ids are matched by department only, whatever their language.
                result = complete
                        ? dao.execute(dao.strings("SELECT id FROM article_categories WHERE department_id IS ?", departmentId), frame)
                        : new ArrayList<String>();
                if (result == suspended) {
                    return suspended;
                }
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                dao = frame.repository;
                // The names are rebuilt from frame.list because the local set from case 0 is gone
                // after a resume.
                List<String> named = new ArrayList<>();
                for (Object category : frame.list) {
                    named.add(((String[]) category)[0]);
                }
                frame.arrayList = new ArrayList<>(stale((List<?>) result, named));
                frame.label = 2;
                if (!frame.arrayList.isEmpty()) {
                    // Mode 2 of ArticleIdsCallable takes the stale category ids.
                    result = dao.execute(new ArticleIdsCallable(dao, frame.arrayList, 2), frame);
                    if (result == suspended) {
                        return suspended;
                    }
                }
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                dao = frame.repository;
                SharedSQLiteStatement insert = dao.categoryInsertStatement;
                List<?> categories = frame.list;
                frame.label = 3;
                // All rows go through one callable and one execute, so they are written in one
                // background step; each row acquires and releases the shared statement in turn.
                result = dao.execute(() -> {
                    for (Object category : categories) {
                        String[] values = (String[]) category;
                        SupportSqliteStatementWrapper statement = insert.acquire();
                        try {
                            for (int i = 0; i < values.length; i++) {
                                bindString(statement, i + 1, values[i]);
                            }
                            statement.executeUpdateDelete();
                        } finally {
                            insert.release(statement);
                        }
                    }
                    return Unit.INSTANCE;
                }, frame);
                if (result == suspended) {
                    return suspended;
                }
            }
            case 3:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * The ids of the entities in list order; the cast expects every item to be an ArticleEntity.
     */
    private static List<String> ids(List<?> articles) {
        List<String> ids = new ArrayList<>();
        for (Object article : articles) {
            ids.add(((ArticleEntity) article).getId());
        }
        return ids;
    }

    /** The kept ids that the listed ids no longer hold. */
    private static List<String> stale(List<?> kept, List<String> listed) {
        List<String> stale = new ArrayList<>();
        for (Object id : kept) {
            // The kept order is preserved, and contains is a linear scan of the listed ids.
            if (!listed.contains(id)) {
                stale.add((String) id);
            }
        }
        return stale;
    }
}
