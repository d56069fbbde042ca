// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static GMAdSlotGDTOption.Builder getGMAdSlotGDTOption() {
        return new GMAdSlotGDTOption.Builder();
    }

    public static GMAdSlotBaiduOption.Builder getGMAdSlotBaiduOption() {
        return new GMAdSlotBaiduOption.Builder();
    }

    public static class GMAdSlotGDTOption {
        public static class Builder {
            /**
             * Builds an empty option; nothing in it can be set in this stub.
             */
            public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
        }
    }

    public static class GMAdSlotBaiduOption {
        public static class Builder {
            public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
        }
    }
}
