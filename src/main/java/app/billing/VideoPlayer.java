package app.billing;

/** Told the billing service's reply to an in-app message request. */
public interface VideoPlayer extends InAppMessageListener {
}
