// Stand-in for com.bumptech.glide.load.data.k_2, an obfuscated class of Glide (an AAR): fetches an
// asset by path. Kind 1 opens it as a stream, kind 0 as a file descriptor.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.IOException;

public final class k_2 implements e_2 {
    private final AssetManager manager;
    private final String path;
    private final int kind;
    private Closeable opened;

    public k_2(AssetManager manager, String path, int kind) {
        this.manager = manager;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void c(d_2 callback) {
        try {
            Object data = kind == 1 ? manager.open(path) : manager.openFd(path);
            opened = (Closeable) data;
            callback.e(data);
        } catch (IOException e) {
            callback.j(e);
        }
    }

    @Override
    public void b() {
        if (opened != null) {
            try {
                opened.close();
            } catch (IOException ignored) {
            }
        }
    }
}
