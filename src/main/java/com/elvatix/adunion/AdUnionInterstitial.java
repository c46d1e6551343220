/*
 * Builds one interstitial for a union position id: the constructor looks the id up in the table
 * that AdUnionSDK.init filled, picks an adapter by the position's network name and starts the load
 * at once. Every load result then reaches the listener through that adapter. A lookup failure or
 * an unknown network is reported to the listener before the constructor returns and leaves no
 * adapter, so a later show does nothing.
 */
package com.elvatix.adunion;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.ErrorMessages;
import com.elvatix.adunion.interstitial.adapter.BaseInterstitialAdapter;
import com.elvatix.adunion.interstitial.adapter.GdtInterstitialAdapter;
import com.elvatix.adunion.interstitial.adapter.KsInterstitialAdapter;
import com.elvatix.adunion.interstitial.adapter.MintegralInterstitialAdapter;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;

/**
 * An interstitial of a union position: finds the position that {@link AdUnionSDK#init} read,
 * creates the adapter of its network and loads through it.
 */
public class AdUnionInterstitial {
    /**
     * Null when the constructor failed; otherwise set once and never replaced.
     */
    private BaseInterstitialAdapter adapter;

    public AdUnionInterstitial(Activity activity, String positionId, OnAuInterstitialAdListener listener) {
        AdPosition position = AdUnionSDK.getPosition(positionId);
        if (position == null) {
            listener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", "no position " + positionId + " (is the SDK started?)"));
            return;
        }
        switch (position.network) {
            case "gdt":
                adapter = new GdtInterstitialAdapter();
                break;
            case "ks":
                adapter = new KsInterstitialAdapter();
                break;
            case "mintegral":
                adapter = new MintegralInterstitialAdapter();
                break;
            default:
                listener.onInterstitialLoadFailed(ErrorMessages.format("Interstitial", "no adapter for network " + position.network));
                return;
        }
        // Reached only after the switch has chosen an adapter, so only a known network ever loads;
        // every outcome from here arrives through the listener.
        adapter.load(activity, position, listener);
    }

    public void show() {
        if (adapter != null) {
            adapter.show();
        }
    }
}
