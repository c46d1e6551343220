package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.Placeholder;

/**
 * Stand-in for the Ks network's load manager (see KsAdSDK): loads one placeholder interstitial for
 * a scene with a position id.
 */
public class KsLoadManager {
    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (scene.positionId <= 0) {
                    listener.onError(40003, "no position");
                    return;
                }
                listener.onRequestResult(1);
                listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
            }
        });
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }
}
