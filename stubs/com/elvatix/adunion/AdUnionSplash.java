package com.elvatix.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.OnAuSplashAdListener;

import standin.Placeholder;

/**
 * Stand-in for the ad union's splash ad (the ad service isn't here): a placeholder splash shown in
 * the container for a few seconds; a tap on it is a click.
 */
public class AdUnionSplash {
    public void loadSplashAd(final Activity activity, final ViewGroup container, final String positionId, final OnAuSplashAdListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onSplashLoadFailed("no splash position");
                    return;
                }
                final View splash = Placeholder.view(activity, "SPLASH AD", 0xFF0D47A1);
                splash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSplashClicked();
                    }
                });
                container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onSplashExposure();
                // Here the splash is a local coloured view that always leaves after a fixed three
                // seconds; the real ad union shows an ad fetched from its service.
                Placeholder.later(Placeholder.SHOW_MS, new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(splash);
                        listener.onSplashDismissed();
                    }
                });
            }
        });
    }
}
