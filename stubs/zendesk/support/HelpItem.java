// Stand-in for Zendesk's support SDK (an AAR, not on Maven Central): an item of the help list,
// an article or a section.
package zendesk.support;

public interface HelpItem {
}
