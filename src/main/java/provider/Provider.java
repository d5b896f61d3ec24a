package provider;

/**
 * Marker type tying this package's providers to javax.inject's Provider.
 */
public interface Provider extends javax.inject.Provider {

}
