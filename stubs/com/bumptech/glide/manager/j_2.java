// Stand-in for com.bumptech.glide.manager.j_2, the obfuscated name of Glide's LifecycleListener.
package com.bumptech.glide.manager;

public interface j_2 {
    void onStart();
}
