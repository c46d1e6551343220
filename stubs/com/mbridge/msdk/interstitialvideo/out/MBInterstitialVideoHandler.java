package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import standin.Placeholder;

/**
 * Stand-in for the Mintegral network's interstitial video (the ad network isn't here): loads a
 * placeholder for the unit, shows it over the activity for a few seconds, then closes it.
 */
public class MBInterstitialVideoHandler {
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MBInterstitialVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onVideoLoadFail("no unit");
                    return;
                }
                loaded = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public void show() {
        if (!loaded) {
            Placeholder.later(0, new Runnable() {
                @Override
                public void run() {
                    listener.onShowFail("not loaded");
                }
            });
            return;
        }
        loaded = false;
        final View shown = Placeholder.cover(activity, "INTERSTITIAL AD (mintegral)", 0xFF1A237E);
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        // Here show() covers the activity with a local coloured view and always closes it after
        // three seconds, reporting onAdClose(false); the real Mintegral network plays a fetched
        // video.
        Placeholder.later(Placeholder.SHOW_MS, new Runnable() {
            @Override
            public void run() {
                Placeholder.remove(shown);
                listener.onVideoComplete(placementId, unitId);
                listener.onAdClose(false);
            }
        });
    }
}
