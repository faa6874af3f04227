// Stand-in for the Kuaishou ad SDK: the settings KsAdSDK.init takes (taken and not kept, as no ad is served).
package com.kwad.sdk.api;

public class SdkConfig {

    private SdkConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
