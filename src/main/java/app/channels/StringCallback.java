/*
 * Callback that receives one string value per call.
 */
package app.channels;

public interface StringCallback {
    void onValue(String string);
}
