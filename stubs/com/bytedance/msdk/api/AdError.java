// Stand-in for the GroMore ad SDK (com.bytedance.msdk), not rebuilt here.
package com.bytedance.msdk.api;

public class AdError {
}
