// Stand-in for com.bumptech.glide.load.data.d_2, an obfuscated interface of Glide (an AAR): the
// callback of a data fetcher: e when the data is ready (null when there is none), j when the load failed.
package com.bumptech.glide.load.data;

public interface d_2 {
    void e(Object data);

    void j(Exception e);
}
