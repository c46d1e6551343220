package com.kwad.sdk.api;

/**
 * Stand-in for the Ks network's play settings (see KsAdSDK): a placeholder plays no sound, so
 * nothing is kept.
 */
public class KsVideoPlayConfig {
    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
