/*
 * Immutable init parameters built through the nested Builder, whose constructor requires the app
 * id while debug stays false until setDebug is called.
 */
package com.elvatix.adunion;

/**
 * What the app hands to {@link AdUnionSDK#init}: its app id and whether to debug.
 */
public class AdUnionParams {
    /**
     * Package-private so that AdUnionSDK.init can read both fields directly.
     */
    final String appId;
    final boolean debug;

    private AdUnionParams(Builder builder) {
        this.appId = builder.appId;
        this.debug = builder.debug;
    }

    public static class Builder {
        private final String appId;
        private boolean debug;

        public Builder(String appId) {
            this.appId = appId;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdUnionParams build() {
            return new AdUnionParams(this);
        }
    }
}
