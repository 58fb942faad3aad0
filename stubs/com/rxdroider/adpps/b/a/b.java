// Stand-in for the ad SDK's key interface b (the SDK is served by no registry): the banner and interstitial ad unit ids.
package com.rxdroider.adpps.b.a;

public interface b {
    String bannerKey();
    String interstitialKey();
}
