package com.elvatix.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elvatix.adunion.listener.AuNativeAdListener;
import com.elvatix.adunion.model.NativeAdSize;

import standin.Placeholder;

/**
 * Stand-in for the ad union's native ad (the ad service isn't here): loads a placeholder ad view of
 * the asked size; a tap on it is a click.
 */
public class AdUnionNative {
    public AdUnionNative(final Activity activity, final String positionId, final NativeAdSize adSize, final AuNativeAdListener listener) {
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onNativeAdError("no native position");
                    return;
                }
                View ad = Placeholder.view(activity, "NATIVE AD", 0xFF006064);
                ad.setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height));
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onNativeAdClicked();
                    }
                });
                listener.onNativeAdLoaded(ad);
            }
        });
    }
}
