package com.elvatix.adunion.listener;

import android.view.View;

/**
 * Stand-in for the ad union's listener of the banner ad (the ad service isn't here).
 */
public interface OnAuBannerAdListener {
    void onBannerLoaded(View bannerView);

    void onBannerFailed(String message);

    void onBannerClicked();

    void onBannerClosed();
}
