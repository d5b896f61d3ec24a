// Stand-in for Zendesk's support SDK (an AAR, not on Maven Central): the help center's SectionItem,
// which the app only passes on.
package zendesk.support;

public class SectionItem implements HelpItem {
}
