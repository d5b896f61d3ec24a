// Stand-in for Glide's Priority (an AAR): how soon a request is served.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
