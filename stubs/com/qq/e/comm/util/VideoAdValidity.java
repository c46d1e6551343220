package com.qq.e.comm.util;

/**
 * Stand-in for the Gdt network's answer whether a loaded ad may be shown (see ExpressInterstitialAD).
 */
public enum VideoAdValidity {
    VALID("ad is valid"),
    OVERDUE("ad is overdue"),
    SHOWED("ad was shown already"),
    NONE_CACHE("ad is not cached");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
