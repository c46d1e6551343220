package com.elvatix.adunion.model;

/**
 * Stand-in for the ad union's native ad size (see AdUnionNative): width and height in px, or the
 * layout constants MATCH_PARENT (-1) and WRAP_CONTENT (-2).
 */
public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
