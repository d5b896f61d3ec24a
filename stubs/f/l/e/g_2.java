// Stand-in for an obfuscated class of Zendesk's support SDK (not published under this name): the
// callback through which the help center's model answers, one result or one error.
package f.l.e;

public abstract class g_2<T> {
}
