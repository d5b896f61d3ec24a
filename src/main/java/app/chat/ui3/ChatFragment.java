package app.chat.ui3;

import androidx.fragment.app.Fragment;

/**
 * The pre-chat form screen, from which a chat or a call is started.
 */
public class ChatFragment extends Fragment {
    /** True while a call asked for from this form is being set up. */
    public boolean callActive;
}
