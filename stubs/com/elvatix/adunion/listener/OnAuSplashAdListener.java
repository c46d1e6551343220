package com.elvatix.adunion.listener;

/**
 * Stand-in for the ad union's listener of the splash ad (the ad service isn't here).
 */
public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String errorMsg);

    void onSplashClicked();
}
