package com.elvatix.adunion.listener;

/**
 * Stand-in for the ad union's listener of the full-screen video (the ad service isn't here).
 */
public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String message);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean isSkip);
}
