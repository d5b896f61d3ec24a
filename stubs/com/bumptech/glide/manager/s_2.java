// Stand-in for com.bumptech.glide.manager.s_2, an obfuscated class shipped in a library's AAR: a
// layout request; H holds its dimensions and p() tells whether its start and end crossed.
package com.bumptech.glide.manager;

public final class s_2 {
    public Object H;
    private final Object crossState;

    public s_2(Object dimensions, Object crossState) {
        this.H = dimensions;
        this.crossState = crossState;
    }

    public Object p() {
        return crossState;
    }
}
