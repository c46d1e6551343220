package com.elvatix.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elvatix.adunion.listener.OnAuRewardVideoAdListener;

import standin.Placeholder;

/**
 * Stand-in for the ad union's reward video (the ad service isn't here): loads at once; show()
 * plays a placeholder over the activity for a few seconds, to the end.
 */
public class AdUnionRewardVideo {
    private final Activity activity;
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    public AdUnionRewardVideo(Activity activity, final String positionId, final OnAuRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onVideoAdFailed("no video position");
                    return;
                }
                ready = true;
                listener.onVideoAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Plays the loaded ad once. */
    public void show() {
        ready = false;
        final View video = Placeholder.cover(activity, "REWARD VIDEO AD", 0xFFB71C1C);
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
            }
        });
        Placeholder.later(Placeholder.SHOW_MS, new Runnable() {
            @Override
            public void run() {
                Placeholder.remove(video);
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        });
    }
}
