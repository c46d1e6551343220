package com.elvatix.adunion.listener;

/**
 * Stand-in for the ad union's listener of the reward video (the ad service isn't here).
 */
public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String message);

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
