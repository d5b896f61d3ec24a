/*
 * Declares two lookups, one for HelpCenterSettings and one for SearchArticle lists; both return
 * nothing and pass their result type to a g_2 argument.
 */
package zendesk.support.guide;

import f.l.e.g_2;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {

    void getSettings(g_2<HelpCenterSettings> callback);

    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, g_2<List<SearchArticle>> callback);
}
