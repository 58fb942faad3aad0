// Stand-in for the ad SDK's key interface h (the SDK is served by no registry): the Tappx key.
package com.rxdroider.adpps.b.a;

public interface h {
    String key_tappx();
}
