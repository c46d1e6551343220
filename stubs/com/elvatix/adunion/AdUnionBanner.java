package com.elvatix.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elvatix.adunion.listener.OnAuBannerAdListener;

import standin.Placeholder;

/**
 * Stand-in for the ad union's banner ad (the ad service isn't here): loads a placeholder banner
 * view; a tap on it is a click.
 */
public class AdUnionBanner {
    private final Activity activity;
    private final String positionId;
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String positionId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * Here the banner is a local coloured text view made without any ad request, so only an empty
     * position id fails, unlike the real ad union.
     */
    public void loadAd() {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onBannerFailed("no banner position");
                    return;
                }
                View banner = Placeholder.view(activity, "BANNER AD", 0xFF4A148C);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked();
                    }
                });
                listener.onBannerLoaded(banner);
            }
        });
    }
}
