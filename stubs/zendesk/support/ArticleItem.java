// Stand-in for Zendesk's support SDK (an AAR, not on Maven Central): the help center's ArticleItem,
// which the app only passes on.
package zendesk.support;

public class ArticleItem implements HelpItem {
}
