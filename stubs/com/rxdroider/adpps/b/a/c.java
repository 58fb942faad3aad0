// Stand-in for the ad SDK's key interface c (the SDK is served by no registry): the Tapjoy SDK key.
package com.rxdroider.adpps.b.a;

public interface c {
    String tapjoy_sdk_key();
}
