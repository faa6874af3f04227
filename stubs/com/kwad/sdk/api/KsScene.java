// Stand-in for the Kuaishou ad SDK: the ad slot an ad is asked for.
package com.kwad.sdk.api;

public class KsScene {

    private final long posId;
    private final boolean needShowMiniWindow;

    private KsScene(Builder builder) {
        posId = builder.posId;
        needShowMiniWindow = builder.needShowMiniWindow;
    }

    public static class Builder {

        private final long posId;
        private boolean needShowMiniWindow;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            this.needShowMiniWindow = needShowMiniWindow;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
