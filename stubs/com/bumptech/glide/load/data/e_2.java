// Stand-in for com.bumptech.glide.load.data.e_2, an obfuscated interface of Glide (an AAR): a data
// fetcher. c loads the data and hands it to the callback, b releases what the load opened.
package com.bumptech.glide.load.data;

public interface e_2 {
    void c(d_2 callback);

    void b();
}
