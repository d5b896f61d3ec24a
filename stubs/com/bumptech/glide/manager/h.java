// Stand-in for com.bumptech.glide.manager.h, an obfuscated Glide interface that registers itself
// with an activity (Glide's first-frame waiter).
package com.bumptech.glide.manager;

import androidx.fragment.app.FragmentActivity;

public interface h {
    void d(FragmentActivity activity);
}
