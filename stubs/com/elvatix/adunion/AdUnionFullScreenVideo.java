package com.elvatix.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.elvatix.adunion.listener.OnAuFullScreenVideoAdListener;

import standin.Placeholder;

/**
 * Stand-in for the ad union's full-screen video (the ad service isn't here): loads at once; show()
 * plays a placeholder over the activity for a few seconds; a tap on it skips the rest.
 */
public class AdUnionFullScreenVideo {
    private final Activity activity;
    private final OnAuFullScreenVideoAdListener listener;
    private boolean ready;

    public AdUnionFullScreenVideo(Activity activity, final String positionId, int orientation, final OnAuFullScreenVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(positionId)) {
                    listener.onVideoAdFailed("no full-screen video position");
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
        final View video = Placeholder.cover(activity, "FULL-SCREEN VIDEO AD (tap to skip)", 0xFF880E4F);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(video, true);
            }
        });
        Placeholder.later(0, new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
            }
        });
        Placeholder.later(Placeholder.SHOW_MS, new Runnable() {
            @Override
            public void run() {
                end(video, false);
            }
        });
    }

    private void end(View video, boolean skipped) {
        if (video.getParent() == null) {
            return; // already ended by a skip
        }
        Placeholder.remove(video);
        listener.onVideoAdComplete(skipped);
        listener.onVideoAdClosed();
    }
}
