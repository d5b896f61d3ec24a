package provider;

import inject.BaseProvider;

/**
 * Marker type tying this package's providers to BaseProvider.
 */
public interface Provider extends BaseProvider {

}
