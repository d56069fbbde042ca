// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2;

import org.json.JSONObject;

public class GMAdConfig {
    String appId;
    String appName;
    JSONObject localConfig;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppName(String appName) { config.appName = appName; return this; }
        /**
         * The publisher device id and Pangle option are dropped here; the SDK's config keeps them.
         */
        public Builder setPublisherDid(String did) { return this; }
        public Builder setCustomLocalConfig(JSONObject localConfig) { config.localConfig = localConfig; return this; }
        public Builder setPangleOption(GMPangleOption option) { return this; }

        public GMAdConfig build() {
            return config;
        }
    }
}
