/*
 * Holds a shared attribute key constant; the private constructor keeps the class uninstantiable.
 */
package channel;

import attributes.AttributeKey;

/** Attribute keys about a connection's security. */
public final class SecurityKeys {
    public static final AttributeKey securityLevel = new AttributeKey("security-level");

    private SecurityKeys() {
    }
}
