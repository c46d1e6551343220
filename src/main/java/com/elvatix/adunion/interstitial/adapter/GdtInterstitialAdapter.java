/*
 * Loads and shows a half-screen express interstitial through the SDK's ExpressInterstitialAD and
 * passes its events to the shared adListener. load() stores the activity and position, then calls
 * loadAd(), which drops any earlier ad, sets video options and requests a new one. onAdLoaded sets
 * the loaded flag, and show() needs that flag. Closing a shown ad posts loadAd() to the main
 * thread, so one adapter cycles through load, show, close and reload.
 */
package com.elvatix.adunion.interstitial.adapter;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.stats.AdStats;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.ClassUtils;
import com.elvatix.library.util.LogUtils;
import com.elvatix.library.util.ThreadUtils;
import com.qq.e.ads.interstitial3.ExpressInterstitialAD;
import com.qq.e.ads.interstitial3.ExpressInterstitialAdListener;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.concurrent.atomic.AtomicBoolean;

public class GdtInterstitialAdapter extends BaseInterstitialAdapter {

    private Activity activity;
    private ExpressInterstitialAD gdtAd;
    /**
     * Readiness flag: set true by onAdLoaded, and cleared when a new load starts, on onError, and
     * right after showHalfScreenAD.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    private AdPosition position;

    @Override
    public void load(Activity activity, final AdPosition position, OnAuInterstitialAdListener listener) {
        // Listener and position are set before the class check, so a missing-SDK failure still
        // reaches the caller with its position.
        adListener.setListener(listener);
        adListener.setAdPosition(position);
        // If the SDK class is absent, the failure is reported and activity and position stay
        // unset, so no ad object is ever built.
        if (ClassUtils.isClassMissing("com.qq.e.ads.interstitial3.ExpressInterstitialAD")) {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", ErrorMessages.classNotFound("com.qq.e.ads.interstitial3.ExpressInterstitialAD")));
            return;
        }

        this.position = position;
        this.activity = activity;
        loadAd();
    }

    /**
     * Each call ends with exactly one live ad object. It destroys the old one first, so a reload
     * after close never leaks the closed ad.
     */
    protected void loadAd() {
        if (gdtAd != null) {
            gdtAd.closeHalfScreenAD();
            gdtAd.destroy();
            gdtAd = null;
        }
        loaded.set(false);
        if (gdtAd == null) {
            // Built from the activity and positionId stored by load(). The callbacks capture this
            // adapter's shared flag and listener.
            gdtAd = new ExpressInterstitialAD(activity, position.positionId, new ExpressInterstitialAdListener() {
                @Override
                public void onAdLoaded() {
                    LogUtils.log("GdtInterstitial", "onADReceive");
                    loaded.set(true);
                    adListener.onInterstitialLoaded();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onExpose() {
                    // Show statistics are reported on exposure, not on onShow.
                    AdStats.reportShow(position, "3");
                    LogUtils.log("GdtInterstitial", "onADReceive");
                }

                @Override
                public void onClick() {
                    adListener.onInterstitialClicked();
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onClose() {
                    // The caller is told about the close first, and the next ad is requested after
                    // that.
                    adListener.onInterstitialClosed();

                    // Posted to the main thread because loadAd() destroys and creates SDK objects
                    // bound to the activity.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAd();
                        }
                    });
                }

                @Override
                public void onError(AdError adError) {
                    // A null error skips the listener callback, but the readiness flag is still
                    // cleared.
                    if (adError != null) {
                        adListener.onInterstitialLoadFailed(ErrorMessages.formatWithCode("Interstitial", adError.getErrorCode(), adError.getErrorMsg()));
                    }
                    loaded.set(false);
                }
            });
        }
        // Options must be set before loadHalfScreenAD so the request uses them.
        configureVideo();
        gdtAd.loadHalfScreenAD();
        // Recorded on every request, including the automatic reloads after each close.
        AdStats.reportRequest(position, "3");
    }

    /**
     * Autoplays muted only under the SDK's WIFI policy, keeps sound in the detail page, and limits
     * video duration to the range 5 to 30.
     */
    private void configureVideo() {
        gdtAd.setVideoOption(new VideoOption2.Builder()
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false)
                .setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                .setMaxVideoDuration(30)
                .setMinVideoDuration(5)
                .build());
    }

    @Override
    public void show() {
        if (ClassUtils.isClassMissing("com.qq.e.ads.interstitial3.ExpressInterstitialAD")) {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", ErrorMessages.classNotFound("com.qq.e.ads.interstitial3.ExpressInterstitialAD")));
            return;
        }

        // Both an ad object and a completed load are needed. After a close, the reload clears
        // loaded until the new ad arrives.
        if (gdtAd != null && loaded.get()) {
            VideoAdValidity validity = gdtAd.checkValidity();
            // Expired, already-shown and uncached ads are reported as failures and stay flagged
            // loaded. Any other validity shows the ad.
            switch (validity) {
                case OVERDUE:
                case SHOWED:
                    adListener.onInterstitialLoadFailed(ErrorMessages.format("Reward Video", validity.getMessage()));
                    break;
                case NONE_CACHE:
                    adListener.onInterstitialLoadFailed(ErrorMessages.format("Reward Video", "广告素材未缓存成功！"));
                    break;
                default:
                    gdtAd.showHalfScreenAD(activity);
                    // Cleared after showing, so a second show() before the next onAdLoaded reports
                    // not ready.
                    loaded.set(false);
                    break;
            }
        } else {
            adListener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", "AD not ready now!"));
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK ad only; the field and flag keep their values.
        if (gdtAd != null) {
            gdtAd.destroy();
        }
    }
}
