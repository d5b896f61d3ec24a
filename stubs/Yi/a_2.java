// Stand-in for Yi.a_2, an obfuscated enum of kotlin-reflect: where a Java type stands.
package Yi;

public enum a_2 {
    TYPE_USE, TYPE_PARAMETER_BOUNDS, FIELD, METHOD_RETURN_TYPE, VALUE_PARAMETER
}
