// Stand-in for com.urbanairship.cache.CacheEntity (Airship SDK, an AAR): one cached value, its key a,
// the app version it was stored by and its expiry time.
package com.urbanairship.cache;

public final class CacheEntity {
    public final String a;
    public final String appVersion;
    public final String data;
    public final long expireOn;

    public CacheEntity(String key, String appVersion, String data, long expireOn) {
        this.a = key;
        this.appVersion = appVersion;
        this.data = data;
        this.expireOn = expireOn;
    }
}
