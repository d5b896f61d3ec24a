/*
 * Checked exception holding only a message; callers must catch it or declare it.
 */
package errors;

/** A connection was asked for with settings it cannot be made from. */
public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
