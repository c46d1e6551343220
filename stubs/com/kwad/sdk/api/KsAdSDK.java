package com.kwad.sdk.api;

/**
 * Stand-in for the Ks network's SDK (the ad network isn't here): hands out its load manager.
 */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
