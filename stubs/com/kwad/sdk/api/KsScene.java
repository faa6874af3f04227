// Stand-in for the Kuaishou ad SDK: the ad slot an ad is asked for (taken and not kept, as no ad is served).
package com.kwad.sdk.api;

public class KsScene {

    private KsScene() {
    }

    public static class Builder {

        public Builder(long posId) {
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
