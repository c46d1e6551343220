package com.qq.e.ads.interstitial3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import standin.Placeholder;

/**
 * Stand-in for the Gdt network's interstitial (the ad network isn't here): loads a placeholder
 * interstitial, shows it over the activity for a few seconds, then closes it.
 */
public class ExpressInterstitialAD {
    private final Activity activity;
    private final String positionId;
    private final ExpressInterstitialAdListener listener;
    private boolean loaded;
    private boolean showed;
    private View shown;

    public ExpressInterstitialAD(Activity activity, String positionId, ExpressInterstitialAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    /** A placeholder plays no video, so the options change nothing. */
    public void setVideoOption(VideoOption2 option) {
    }

    public void loadHalfScreenAD() {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onError(new AdError(4001, "no position"));
                    return;
                }
                loaded = true;
                showed = false;
                listener.onAdLoaded();
                listener.onVideoCached();
            }
        });
    }

    public VideoAdValidity checkValidity() {
        // Here a loaded ad never expires, so checkValidity never answers OVERDUE, while the real
        // Gdt network can report a loaded ad as overdue.
        return !loaded ? VideoAdValidity.NONE_CACHE : showed ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public void showHalfScreenAD(Activity activity) {
        showed = true;
        shown = Placeholder.cover(activity, "INTERSTITIAL AD (gdt)", 0xFF263238);
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onShow();
                listener.onExpose();
            }
        });
        Placeholder.later(Placeholder.SHOW_MS, new Runnable() {
            @Override
            public void run() {
                if (shown != null) {
                    closeHalfScreenAD();
                    listener.onVideoComplete();
                    listener.onClose();
                }
            }
        });
    }

    public void closeHalfScreenAD() {
        if (shown != null) {
            Placeholder.remove(shown);
            shown = null;
        }
    }

    public void destroy() {
        closeHalfScreenAD();
    }
}
