package com.kwad.sdk.api;

/**
 * Stand-in for the Ks network's ad request (see KsAdSDK): the position to load.
 */
public class KsScene {
    final long positionId;

    private KsScene(long positionId) {
        this.positionId = positionId;
    }

    public static class Builder {
        private final long positionId;

        public Builder(long positionId) {
            this.positionId = positionId;
        }

        public KsScene build() {
            return new KsScene(positionId);
        }
    }
}
