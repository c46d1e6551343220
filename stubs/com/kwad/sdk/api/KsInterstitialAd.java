package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for the Ks network's loaded interstitial (see KsAdSDK): shows a placeholder over the
 * activity for a few seconds, then closes it.
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final View shown = Placeholder.cover(activity, "INTERSTITIAL AD (ks)", 0xFFBF360C);
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
        // Here the ad always closes itself after three seconds with no click or skip reported; the
        // real Ks network plays a fetched ad instead.
        Placeholder.later(Placeholder.SHOW_MS, new Runnable() {
            @Override
            public void run() {
                Placeholder.remove(shown);
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
