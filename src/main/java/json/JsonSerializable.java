/*
 * Any type that can give a JsonValue form, which JsonValue.wrap takes as is.
 */
package json;

/** Something that has a JSON form. */
public interface JsonSerializable {
    JsonValue getPayload();
}
