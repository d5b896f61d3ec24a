// Stand-in for androidx.fragment's FragmentResultListener: told of a result set under its key.
package androidx.fragment.app;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}
