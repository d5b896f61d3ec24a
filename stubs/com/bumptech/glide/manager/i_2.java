// Stand-in for com.bumptech.glide.manager.i_2, the obfuscated name of Glide's Lifecycle: adds (f)
// and removes (c) lifecycle listeners.
package com.bumptech.glide.manager;

public interface i_2 {
    void f(j_2 listener);

    void c(j_2 listener);
}
