package com.elvatix.adunion.listener;

import android.view.View;

/**
 * Stand-in for the ad union's listener of the native ad (the ad service isn't here).
 */
public interface AuNativeAdListener {
    void onNativeAdLoaded(View nativeAdView);

    void onNativeAdError(String error);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
