/*
 * Declares article lookups that return nothing and pass their lists to a g_2 argument.
 */
package zendesk.support.guide;

import f.l.e.g_2;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {

    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labels, g_2<List<HelpItem>> callback);

    /**
     * Takes one SectionItem instead of id lists and yields ArticleItem entries.
     */
    void getArticlesForSection(SectionItem sectionItem, String[] labels, g_2<List<ArticleItem>> callback);
}
