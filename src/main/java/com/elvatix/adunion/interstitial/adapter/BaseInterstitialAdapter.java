/*
 * Base of the per-network interstitial adapters: load starts a request and show displays what
 * loaded. Each adapter owns one AdListener that relays network callbacks to the caller's listener
 * and logs load failures together with the position. The caller's listener must therefore be set
 * on it before any callback can arrive.
 */
package com.elvatix.adunion.interstitial.adapter;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.library.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An interstitial of one network. The adapter reports through {@link #adListener}, which hands
 * each callback on to the caller's listener.
 */
public abstract class BaseInterstitialAdapter {
    protected final AdListener adListener = new AdListener();
    /**
     * False at first; because it is atomic, a single check-and-set on it holds even if network
     * callbacks come on other threads.
     */
    protected final AtomicBoolean closed = new AtomicBoolean(false);

    public abstract void load(Activity activity, AdPosition position, OnAuInterstitialAdListener listener);

    public abstract void show();

    /** Frees what the network holds; there is nothing to free unless an adapter overrides it. */
    public void destroy() {
    }

    protected static class AdListener implements OnAuInterstitialAdListener {
        private OnAuInterstitialAdListener listener;
        private AdPosition position;

        public void setListener(OnAuInterstitialAdListener listener) {
            this.listener = listener;
        }

        public void setAdPosition(AdPosition position) {
            this.position = position;
        }

        @Override
        public void onInterstitialLoaded() {
            listener.onInterstitialLoaded();
        }

        @Override
        public void onInterstitialLoadFailed(String message) {
            // The position prints through AdPosition.toString, as in "gdt:p1 failed: ..."; the
            // other callbacks pass through without a log.
            LogUtils.log("Interstitial", position + " failed: " + message);
            listener.onInterstitialLoadFailed(message);
        }

        @Override
        public void onInterstitialClicked() {
            listener.onInterstitialClicked();
        }

        @Override
        public void onInterstitialClosed() {
            listener.onInterstitialClosed();
        }
    }
}
