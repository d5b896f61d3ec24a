// Stand-in for com.bumptech.glide.load.data.a_2, an obfuscated class of Glide (an AAR): fetches a
// local uri through a content resolver. Kind 1 opens it as a stream, kind 0 as a file descriptor.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class a_2 implements e_2 {
    private final ContentResolver resolver;
    private final Uri uri;
    private final int kind;
    private Closeable opened;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void c(d_2 callback) {
        try {
            Object data = kind == 1 ? resolver.openInputStream(uri) : resolver.openFileDescriptor(uri, "r");
            if (data == null) {
                throw new FileNotFoundException("No content at " + uri);
            }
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
