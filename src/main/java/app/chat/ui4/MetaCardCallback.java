/*
 * Holds the MetaFragmentRunnable that opened an input card fragment.
 */
package app.chat.ui4;

public final class MetaCardCallback {

    public final MetaFragmentRunnable fragment;

    public MetaCardCallback(MetaFragmentRunnable fragment) {
        this.fragment = fragment;
    }
}
