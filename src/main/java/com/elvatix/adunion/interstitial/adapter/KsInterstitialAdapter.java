/*
 * Requests one interstitial from the SDK's load manager, keeps the first returned ad, and shows it
 * with sound enabled. The field ksAd holds the readiness state. loadAd() clears it at the start of
 * every request and fills it on a non-empty result. bindAdListener() is wired before the caller
 * hears onInterstitialLoaded. On close, the next request is posted to the main thread and recorded
 * in statistics.
 */
package com.elvatix.adunion.interstitial.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.stats.AdStats;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;

import java.util.List;

/**
 * 快手插屏广告
 * <p>
 * Kuaishou interstitial. A non-null ksAd marks the ad ready, each load is handed on to the
 * listener, and each close triggers a reload.
 */
public class KsInterstitialAdapter extends BaseInterstitialAdapter {
    private static final String TAG = KsInterstitialAdapter.class.getSimpleName();
    /**
     * Null until a non-empty load result arrives. loadAd() resets it to null, so show() reports
     * not ready while a request is pending.
     */
    private KsInterstitialAd ksAd = null;
    private Activity activity;
    private AdPosition position;
    /**
     * Rebuilt on every successful load and passed to showInterstitialAd.
     */
    private KsVideoPlayConfig playConfig;

    @Override
    public void load(Activity activity, final AdPosition position, OnAuInterstitialAdListener listener) {
        adListener.setListener(listener);
        adListener.setAdPosition(position);
        // A missing SDK class is reported through the listener, and no request is made.
        if (ClassUtils.isClassMissing("com.kwad.sdk.api.KsInterstitialAd")) {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", ErrorMessages.classNotFound("com.kwad.sdk.api.KsInterstitialAd")));
            return;
        }
        this.position = position;
        this.activity = activity;
        loadAd();
    }

    /**
     * positionId must be a decimal long. Long.parseLong throws NumberFormatException otherwise,
     * before any request is sent.
     */
    private void loadAd() {
        ksAd = null;
        KsScene scene = new KsScene.Builder(Long.parseLong(position.positionId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                adListener.onInterstitialLoadFailed(ErrorMessages.formatWithCode("Interstitial", code, msg));
            }

            @Override
            public void onRequestResult(int adNumber) {
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                if (list != null && list.size() > 0) {
                    // Only the first ad is kept; any more in the list are dropped.
                    ksAd = list.get(0);

                    playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
                    // Bound before announcing the load, so a show() made from onInterstitialLoaded
                    // already has click, show and close callbacks in place.
                    bindAdListener();
                    adListener.onInterstitialLoaded();
                }
            }
        });
    }

    private void bindAdListener() {
        if (ksAd != null) {
            ksAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    adListener.onInterstitialClicked();
                }

                @Override
                public void onAdShow() {
                    AdStats.reportShow(position, "3");
                    LogUtils.log(TAG, "插屏广告曝光");
                }

                @Override
                public void onAdClosed() {
                    adListener.onInterstitialClosed();

                    // Reload runs on the main thread. loadAd() clears ksAd at once, so show()
                    // fails until the new ad arrives.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                            // Only this reload path records a request statistic; the first load()
                            // does not record one.
                            AdStats.reportRequest(position, "3");
                        }
                    });
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.log(TAG, "插屏广告关闭");
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    // Playback errors reuse the load-failure callback: what becomes the code and
                    // extra becomes the message text.
                    adListener.onInterstitialLoadFailed(ErrorMessages.formatWithCode("Interstitial", what, String.valueOf(extra)));
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.log(TAG, "插屏广告播放完成");
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.log(TAG, "插屏广告播放开始");
                }

                @Override
                public void onSkippedAd() {
                    LogUtils.log(TAG, "插屏广告播放跳过");
                }
            });
        }
    }

    @Override
    public void show() {
        // ksAd is not cleared here, so until the close callback reloads, a second call passes the
        // same ad to the SDK again.
        if (ksAd != null) {
            ksAd.showInterstitialAd(activity, playConfig);
        } else {
            adListener.onInterstitialLoadFailed("AD not ready now!");
        }
    }
}
