// Stand-in for the Pangle SDK, which can't be had here: an app-open ad request.
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenRequest {
}
