// Stand-in for androidx.fragment.app.v_2, an obfuscated fragment class of AndroidX fragment (an AAR): a
// fragment, and nothing more that its one caller (app.ui4.BackStackListener, which tests for it) shows.
package androidx.fragment.app;

public class v_2 extends Fragment {
}
