// Stand-in for the Pangle SDK, which can't be had here: SDK settings.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {

    final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {

        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /** The stand-in writes no log. */
        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
